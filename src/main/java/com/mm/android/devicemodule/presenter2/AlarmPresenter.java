/*
 * Drives an alarm screen. onNewIntent reads a UniAlarmMessageInfo from the "MESSAGE_INFO" extra
 * and fills the view with the name, the formatted time, a hint, whether linkage is shown and the
 * countdown left. refreshSettings loads linkage entries through the device security API when none
 * are cached and passes their device ids to the message service's deleteByIds. On success it
 * stores the entries, and applyLinkages turns them into playback channel names. showLoading starts
 * a looping sound in the static player, and finishPage stops and releases it. setEnabledState and
 * showError send device commands through the model and report the outcome on the view.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;

import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicChannelInfo;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.stl.http.ApiResult;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSettingView2;
import com.mm.android.devicemodule.devicemanager.constract.PasswordView2;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlarmPresenter<T extends PasswordView2, F extends DeviceManagerModel2>
        extends BasePresenter2<T> implements DeviceSettingView2 {

    /**
     * Countdown length in milliseconds (90 s); onNewIntent derives the remaining time from it.
     */
    private final int alarmTimeoutMs = 90000;

    protected UniAlarmMessageInfo alarmInfo;
    /**
     * The field is static, so there is one player across all instances; finishPage releases
     * whichever player is current.
     */
    private static MediaPlayer player;
    protected F model;
    protected List<LinkageInfo> linkages;
    /**
     * Set to true only by applyLinkages and returned by isEnabled.
     */
    protected boolean linkageEnabled;

    public AlarmPresenter(T view) {
        super(view);
        // The cast is unchecked: F is not checked at runtime, so model always holds a
        // DeviceManagerModel whatever F is.
        this.model = (F) new DeviceManagerModel();
        this.linkages = new ArrayList<>();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // The bundle must carry "MESSAGE_INFO"; every line that follows dereferences
            // alarmInfo.
            this.alarmInfo = (UniAlarmMessageInfo) bundle.getSerializable("MESSAGE_INFO");
            this.viewRef.get().setPassword(this.alarmInfo.getName());
            String alarmTime = DateUtils.formatMillis(this.alarmInfo.getTime(),"yyyy-MM-dd HH:mm:ss");
            this.viewRef.get().showPasswordError(alarmTime);
            this.viewRef.get().showPasswordHint(this.viewRef.get().getHostContext().getString(R.string.device_manager_sos_info, this.alarmInfo.getName()));
            this.viewRef.get().setPasswordVisible(this.alarmInfo.hasLinkage());
            // The long difference between now and the server stamp is narrowed to int.
            int elapsedMs = (int) (System.currentTimeMillis() - this.alarmInfo.getServerTime());
            // A serverTime of 0 gives the full 90000 ms. Otherwise the elapsed time is subtracted:
            // 30000 ms elapsed leaves 60000 ms, and more than 90000 ms elapsed gives a negative
            // value.
            int remainingMs = this.alarmInfo.getServerTime()==0 ? this.alarmTimeoutMs : this.alarmTimeoutMs - elapsedMs;
            this.viewRef.get().setPasswordLength(remainingMs);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.model.release();
    }

    @Override
    public boolean isEnabled() {
        return this.linkageEnabled;
    }

    @Override
    public void setEnabledState(boolean isOpen) {
        // The request always passes false. isOpen only decides whether the loading indicator is
        // shown and then hidden.
        this.model.setAutoReboot(this.alarmInfo.getDeviceId(), false, this.registerHandler(new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // what 1 with obj true shows success and clears the input. what 1 with obj false
                // shows nothing. Any other what shows the failure message.
                if(msg.what == 1) {
                    if((Boolean) msg.obj) {
                        ((PasswordView2) AlarmPresenter.this.viewRef.get()).showMessage(R.string.device_manager_ignore_succuss);
                        ((PasswordView2) AlarmPresenter.this.viewRef.get()).clearPassword();
                    }
                } else {
                    ((PasswordView2) AlarmPresenter.this.viewRef.get()).showMessage(R.string.device_manager_ignore_failed);
                }
            }

            @Override
            protected void onViewReady() {
                if(isOpen) {
                    ((PasswordView2) AlarmPresenter.this.viewRef.get()).hideLoading();
                }
            }

            @Override
            public void onViewDetached() {
                if(isOpen) {
                    ((PasswordView2) AlarmPresenter.this.viewRef.get()).showLoading4();
                }
            }
        }));
    }

    @Override
    public void refreshSettings() {
        // Only an empty cache triggers a fresh load; otherwise the cached linkages are applied
        // again without a request.
        if(this.linkages.isEmpty()) {
            this.loadLinkages();
        } else {
            this.applyLinkages();
        }

    }

    /**
     * All link device ids go in one deleteByIds call. Only on success are linkageInfos stored as
     * the cache and applied, so a failure leaves the previous list and linkageEnabled unchanged.
     */
    protected void subscribeLinkages(final List<LinkageInfo> linkageInfos) {
         List<String> linkageDeviceIds = new ArrayList<>();
        for (LinkageInfo linkageInfo : linkageInfos) {
            linkageDeviceIds.add(linkageInfo.getLinkDeviceId());
        }
        ProviderRouter.getMessageService().deleteByIds(linkageDeviceIds, new ToastErrorInterceptor<Object>() {
            @Override
            public void onAfterCall() {
                super.onAfterCall();
                ((PasswordView2) AlarmPresenter.this.viewRef.get()).hideLoading();
            }

            @Override
            public void onBeforeCall() {
                super.onBeforeCall();
                ((PasswordView2) AlarmPresenter.this.viewRef.get()).showLoading4();
            }

            @Override
            public boolean onFailure(ApiResult result) {
                ((PasswordView2) AlarmPresenter.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(result.getCode()));
                // The error is shown first, then super.onFailure still runs and its return value
                // is passed on.
                return super.onFailure(result);
            }

            @Override
            public void onSuccess(ApiResult<Object> result) {
                super.onSuccess(result);
                AlarmPresenter.this.linkages = linkageInfos;
                AlarmPresenter.this.applyLinkages();
            }
        });
    }

    public void loadLinkages() {
            // The result arrives as message 1 with a List of linkage entries in obj; any other
            // what carries an error code in arg1.
            ProviderRouter.getDeviceSecurityApi().updateDevicePassword(this.alarmInfo.getDeviceId(), this.alarmInfo.getChildId(), this.registerHandler(new BaseViewHandler<T>(this.viewRef) {
                protected void onViewMessage(Message msg) {
                    if(msg.what == 1) {
                        List linkageinfos = (List)msg.obj;
                        // With an empty result the linkage section is hidden and no subscribe call
                        // is made, so linkages stays empty and the next refreshSettings loads
                        // again.
                        if(linkageinfos.isEmpty()) {
                            AlarmPresenter.this.viewRef.get().setPasswordVisible(false);
                            ((PasswordView2) AlarmPresenter.this.viewRef.get()).hideLoading();
                        } else {
                            ((PasswordView2) AlarmPresenter.this.viewRef.get()).setPasswordVisible(true);
                            // Loading stays visible here; subscribeLinkages hides it in
                            // onAfterCall.
                            AlarmPresenter.this.subscribeLinkages(linkageinfos);
                        }
                    } else {
                        ((PasswordView2) AlarmPresenter.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(msg.arg1));
                        ((PasswordView2) AlarmPresenter.this.viewRef.get()).hideLoading();
                    }
                }

                protected void onViewReady() {
                }

                public void onViewDetached() {
                    ((PasswordView2) AlarmPresenter.this.viewRef.get()).showLoading4();
                }
            }));
    }

    /**
     * Looks up each linkage's channel in BasicInfoCacheManager and skips linkages whose channel is
     * not cached, so channels can hold fewer entries than linkages.
     */
    protected void applyLinkages() {
            ArrayList<String> channels = new ArrayList<>();
            PlaybackRouter pr = ProviderRouter.getPlaybackRouter();
            Iterator iterator = this.linkages.iterator();

            while (iterator.hasNext()) {
                LinkageInfo linkage = (LinkageInfo) iterator.next();
                BasicChannelInfo basicChannelInfo = BasicInfoCacheManager.INSTANCE.getBasicChannel("", linkage.getLinkDeviceId(), linkage.getLinkChannelId());
                if(basicChannelInfo != null) {
                    channels.add(pr.getRecordFileName(basicChannelInfo.getDeviceId(),basicChannelInfo.getChannelId(), basicChannelInfo.getProductId()));
                }
            }

            // linkageEnabled becomes true even when no channel was found, and any alarm sound is
            // stopped before the channels go to the playback router.
            this.linkageEnabled = true;
            this.finishPage();
            pr.setPlaybackChannels(channels);
    }

    @Override
    public void showLoading() {
        // The previous player is stopped and released first, so only one looping sound plays at a
        // time.
        this.finishPage();
        // The sound resource depends on DeviceCapabilityHelper.isSeniorConfigureEnabled(): sos
        // when true, play_call_bell otherwise.
        int resId = DeviceCapabilityHelper.isSeniorConfigureEnabled() ? R.raw.sos : R.raw.play_call_bell;
        player = MediaPlayer.create(viewRef.get().getHostContext(), resId);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setLooping(true);
        player.start();
    }

    @Override
    public long getTimestamp() {
        // Gives 0 before onNewIntent has set alarmInfo.
        return this.alarmInfo!=null ? this.alarmInfo.getId() : 0;
    }

    @Override
    public void showError() {
        model.getSdCardStatus(alarmInfo.getDeviceId(), registerHandler(new BaseViewHandler<T>(this.viewRef){

            @Override
            protected void onViewMessage(Message msg) {
                // what 1 shows the success message and clears the input; every other value shows
                // the failure message.
                if(msg.what == 1) {
                    ((PasswordView2) AlarmPresenter.this.viewRef.get()).showMessage(R.string.device_manager_disarm_succuss);
                    ((PasswordView2) AlarmPresenter.this.viewRef.get()).clearPassword();
                } else {
                    ((PasswordView2) AlarmPresenter.this.viewRef.get()).showMessage(R.string.device_manager_disarm_failed);
                }
            }

            @Override
            protected void onViewReady() {
                ((PasswordView2) AlarmPresenter.this.viewRef.get()).hideLoading();
            }

            @Override
            public void onViewDetached() {
                ((PasswordView2) AlarmPresenter.this.viewRef.get()).showLoading4();
            }
        }));
    }

    @Override
    public void finishPage() {
        // The null check makes repeated calls harmless, and clearing the static field lets
        // showLoading create a fresh player.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

}
