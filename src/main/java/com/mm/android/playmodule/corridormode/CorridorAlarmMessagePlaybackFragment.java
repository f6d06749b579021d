/*
 * Plays back the recorded video around one alarm message and shows that message's picture as a
 * cover over the player. initData reads the message, capability flags and any record from the
 * arguments, and opens the image viewer at once for a notOpenedDoor alarm; onActivityCreated then
 * draws the cover and, for other alarms, runs queryRecords. queryRecords either asks for the cloud
 * video tied to a message_id argument or searches records from 30 s before to 60 s after the
 * alarm, picks one with findClosestRecord and passes it to setRecordInfo and startPlayback.
 * Encrypted covers and streams take the stored password or fall back to the device id, and failed
 * decodes lead back to the password dialog. messageInfo, playbackQueried and loadingStates are
 * shared with the package-level decode callbacks and runnables.
 */
package com.mm.android.playmodule.corridormode;

import com.mm.android.playmodule.playback.MultiPlayerController;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import app.ellalia.EllaLiaManager;

import com.lc.btl.lf.bean.DataInfo;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.stl.http.ApiResult;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.RecordQueryParam;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.alarmimage.ImageAlarmFragment;
import com.mm.android.playmodule.dialog.MediaPlayGuideTapDialog;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.liveplay.CloudRecordPresenter;
import com.mm.android.playmodule.playback.ControlWindowAdapter;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.playback2.PlayerHostContext;
import com.mm.android.playmodule.popupwindow.CoverPreviewPopupWindow;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.playmodule.ui.PlayerCallbackMarker;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.RecordUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;
import com.mm.android.unifiedapimodule.entity.message.VideoMessageInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CorridorAlarmMessagePlaybackFragment extends CorridorRecordPlaybackFragment implements ThumbImageView.ThumbImageViewListener, CoverPreviewPopupWindow.ItemDismissCallback<UniAlarmMessageInfo>, CoverPreviewPopupWindow.SaveCallback, PlayerHostContext {
    private final String TAG = CorridorAlarmMessagePlaybackFragment.class.getSimpleName();
    /**
     * Set when a failed query leaves the no-record view in the window; while it is true, a failed
     * cover decode for the current message does not call restorePlayer. onItemDismissed clears it
     * before querying a new message.
     */
    boolean playbackQueried;
    private LCAlertDialog alertDialog;
    /**
     * Length of the current record in whole seconds, set by setRecordInfo and, for device sources,
     * recomputed in setupPlayer; seeking keeps 3 seconds back from it.
     */
    private int recordDurationSeconds;
    /**
     * The three capability flags come from the message's channel and are refreshed by initData and
     * checkDeviceDeleted. Playback and seeking need at least one to be true.
     * cloudRecordManageSupported starts true, so it counts until a channel lookup has run.
     */
    private boolean localRecordSupported;
    private boolean videoRecordSupported;
    private boolean cloudRecordManageSupported = true;
    /**
     * Receiver for the pending record query. Each queryRecords call cancels the previous one
     * before replacing it, and onDestroy cancels it too.
     */
    private MessageHandler messageHandler;
    /**
     * The alarm message on screen, package-visible so the decode callbacks can read it.
     * queryRecords can replace it with one built from a cloud video message, and onItemDismissed
     * swaps it when another message is chosen.
     */
    UniAlarmMessageInfo messageInfo;
    /**
     * True when the alarm type equals notOpenedDoor, ignoring case; such messages open the image
     * viewer instead of querying records.
     */
    private boolean notOpenedDoor;
    /**
     * Read from the is_message_switch_support argument; when true, the image viewer and cover
     * popup receive the ALARM_MESSAGE_LIST argument so the user can move between messages.
     */
    private boolean messageSwitchSupported = false;

    private void playAlarmImage() {
        showAlarmImage(this.messageInfo);
    }

    /**
     * Shows the message pictures in an ImageAlarmFragment above root_layout. If none is found by
     * tag, a new one is built from fresh arguments and added to the back stack. Otherwise the
     * existing one gets its arguments rewritten, is re-bound and is shown again. Both paths route
     * the viewer's shown and result events to onDialogShow and onDialogDismiss. The method returns
     * early on a null message or a null fragment manager.
     */
    private void showAlarmImage(UniAlarmMessageInfo messageInfo) {
        if (messageInfo == null) {
            return;
        } else if (getFragmentManager() == null) {
            return;
        }

        ImageAlarmFragment fragment = (ImageAlarmFragment) getFragmentManager().findFragmentByTag(ImageAlarmFragment.class.getSimpleName());

        String sn = messageInfo.getDeviceId();
        String password = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(sn);
        // The viewer decrypts with the stored cloud password; a device with none stored uses its
        // own id instead.
        if (TextUtils.isEmpty(password)) {
            password = sn;
        }

        ArrayList<UniAlarmMessageInfo> messageInfoList = null;
        // The list is read only when switching is supported; otherwise null is written under the
        // key, so a reused viewer loses any earlier list.
        if (this.messageSwitchSupported && getArguments() != null && getArguments().containsKey("ALARM_MESSAGE_LIST")) {
            messageInfoList = (ArrayList<UniAlarmMessageInfo>) getArguments().getSerializable("ALARM_MESSAGE_LIST");
        }

        String imageUrl = getThumbUrl2(messageInfo);
        if (fragment == null) {
            Bundle arguments = new Bundle();
            arguments.putBoolean("IS_MESSAGE_SWITCH_SUPPORT", this.messageSwitchSupported);
            arguments.putString("DEVICE_SNCODE", sn);
            arguments.putString("CLOUD_PASSWORD", password);
            arguments.putSerializable("ALARM_MESSAGE_LIST", messageInfoList);
            arguments.putSerializable("MESSAGE_INFO", messageInfo);
            arguments.putString("SINGLE_IMAGE_URL", imageUrl);
            fragment = ImageAlarmFragment.newInstance(arguments);
            // commitAllowingStateLoss lets the add run even after the activity state has been
            // saved, in which case the transaction is not restored if the activity is recreated.
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.play_module_popup_window_enter, R.anim.play_module_popup_window_exit).add(R.id.root_layout, fragment, ImageAlarmFragment.class.getSimpleName()).addToBackStack(null).commitAllowingStateLoss();
            fragment.setPreviewCallback(this);
            fragment.setDismissListener(this);
            fragment.setShownCallback(new CoverPreviewPopupWindow.PopupCallback() {
                @Override
                public void onResult(boolean save) {
                    CorridorAlarmMessagePlaybackFragment.this.onDialogDismiss();
                }

                @Override
                public void onShown() {
                    CorridorAlarmMessagePlaybackFragment.this.onDialogShow();
                }
            });
        } else {
            Bundle arguments = fragment.getArguments();

            if (this.getArguments() == null) {
                arguments = new Bundle();
            }

            arguments.putBoolean("IS_MESSAGE_SWITCH_SUPPORT", this.messageSwitchSupported);
            arguments.putString("DEVICE_SNCODE", sn);
            arguments.putString("CLOUD_PASSWORD", password);
            arguments.putSerializable("ALARM_MESSAGE_LIST", messageInfoList);
            arguments.putSerializable("MESSAGE_INFO", messageInfo);
            arguments.putString("SINGLE_IMAGE_URL", imageUrl);

            fragment.applyArguments(arguments, false);
            fragment.setDismissListener(this);
            fragment.setShownCallback(new CoverPreviewPopupWindow.PopupCallback() {
                @Override
                public void onResult(boolean save) {
                    CorridorAlarmMessagePlaybackFragment.this.onDialogDismiss();
                }

                @Override
                public void onShown() {
                    CorridorAlarmMessagePlaybackFragment.this.onDialogShow();
                }
            });
            // The existing viewer may have been hidden earlier; show makes it visible again with
            // the new arguments.
            getFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }

        // Guide for the cover preview
        if (this.getActivity() == null) {
            return;
        }

        // The same DataStore key that is checked here is passed to the guide dialog. The guide
        // appears only with switching supported and guides enabled in the function config.
        if (!DataStore.getInstance(this.getActivity()).getBoolean("media_play_is_cover_preview_guide_shown") && this.messageSwitchSupported && FunctionConfigProvider.getInstance().isFunctionGuideEnable()) {
            BaseDialogFragment dialog = (new MediaPlayGuideTapDialog.Builder()).setGravity(17).setMarginTop(0).setScaleType(ImageView.ScaleType.CENTER_CROP).setWidth(-2).setHeight(-2).setImageRes(R.mipmap.play_module_guide_videotape_slide).setKey("media_play_is_cover_preview_guide_shown").build();
            dialog.show(this.getActivity().getSupportFragmentManager(), dialog.getClass().getName());
        }
    }

    /**
     * Puts the current window back after a failed or abandoned cover decode. If a camera is
     * attached and playback is paused or playing, the window gets the default full cover and a
     * refreshed record button; in any other state, including no camera, the window is cleared.
     */
    final void restorePlayer() {
        int winId = this.getCurrentWinId();
        PlayState state = this.videoView.getPlayState(winId);
        if (this.videoView.isCameraExist(winId) && (state == PlayState.PAUSE || state == PlayState.PLAYING)) {
            ((PlayWindowAdapter) this.playerController).setWindowStatus(winId, R.drawable.play_module_common_defaultcover_full);
            ((PlayWindowAdapter) this.playerController).updateRecordButton(winId);
        } else {
            ((MultiPlayerController) this.playerController).clearWindow(winId);
        }

    }

    /**
     * captureIcon is bound to the play-speed view in initViews; 0 is View.VISIBLE and 8 is
     * View.GONE.
     */
    private void setSpeedButtonVisible(boolean visible) {
        this.captureIcon.setVisibility(visible ? 0 : 8);
    }

    /**
     * Returns true for a null message without a toast, or with the device-deleted toast when the
     * channel or device lookup gives nothing. On the way it refreshes the three capability flags
     * from the channel. A lookup that throws is logged, and whatever stayed null still counts as
     * deleted.
     */
    private boolean checkDeviceDeleted(UniAlarmMessageInfo alarmMessage) {
        if (alarmMessage == null) {
            return true;
        } else {
            DataInfo deviceInfo = null;

            DHChannel chnInfo = null;
            try {
                chnInfo = ProviderRouter.getDeviceManagerApi().getChannel(alarmMessage.getDeviceId(), alarmMessage.getChildId());
                deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(alarmMessage.getDeviceId());
                this.localRecordSupported = MediaPlayFuncSupportUtils.isFunctionAvailable(chnInfo, DHDevice.Function.localVideoRecord);
                this.videoRecordSupported = MediaPlayFuncSupportUtils.isFunctionAvailable(chnInfo, DHDevice.Function.videoRecord);
                this.cloudRecordManageSupported = MediaPlayFuncSupportUtils.isFunctionAvailable(chnInfo, DHDevice.Function.cloudRecordManage);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (chnInfo != null && deviceInfo != null) {
                return false;
            } else {
                this.showToast(R.string.mobile_common_bec_device_has_deleted);
                return true;
            }
        }
    }

    /**
     * Applies a password that the image viewer reports to the current cloud source. A record must
     * be set, the window must have a camera, and the password must equal the stored cloud password
     * for the record's device. Only then is it set on the source and the window marked playable.
     * Device sources and mismatched passwords leave the player untouched.
     */
    private void applyCloudPassword(String password) {
        PlaySource source = this.videoView.getPlayerSource2(this.getCurrentWinId());
        if (this.hasRecord() && !TextUtils.isEmpty(password) && this.videoView.isCameraExist(this.getCurrentWinId()) && source != null && source instanceof CloudRecordCamera && password.equals(EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(this.recordInfo.getDeviceSnCode()))) {
            ((EncryptedSource) this.videoView.getPlayerSource2(this.getCurrentWinId())).setPassword(password);
            this.videoView.putWindowBoolean(this.getCurrentWinId(), "lc.player.property.CAN_PLAY", true);
        }

    }

    /**
     * Makes recordInfo current and starts it through the presenter. Public cloud records show the
     * speed button at the current speed and enable share and download. Any other type hides the
     * speed button, dims share to 0.3 alpha and plays as a device record. Capture is disabled
     * first in both cases. A null record is ignored, so callers may pass a field that is unset.
     */
    private void setRecordInfo(RecordInfo recordInfo) {
        if (recordInfo == null) {
            return;
        }
        this.toolBar.setButtonEnabled(false, "capture");
        this.recordInfo = recordInfo;
        this.toolBar.stopProgressBar();
        this.toolBar.setAbsoluteStartTime(this.recordInfo.getStartTime());
        this.toolBar.setAbsoluteEndTime(this.recordInfo.getEndTime());
        // Whole seconds, truncated: a record from 1 000 ms to 46 500 ms gives 45.
        this.recordDurationSeconds = (int) ((this.recordInfo.getEndTime() - this.recordInfo.getStartTime()) / 1000L);
        if (recordInfo.getType() == RecordInfo.RecordType.PublicCloud) {
            this.setSpeedButtonVisible(true);
            this.setSpeedIcon(this.videoView.getPlaySpeed(this.getCurrentWinId()));
            this.getCommonTitle().getTextViewRight().setAlpha(1.0F);
            this.getCommonTitle().setIconEnable(true, 2);
            this.toolBar.setButtonEnabled(true, "download");
            ((CloudRecordPresenter) this.getMediaModel()).playCloudRecord(this.videoView, this.recordInfo);
        } else {
            this.setSpeedButtonVisible(false);
            this.getCommonTitle().setIconEnable(false, 2);
            this.getCommonTitle().getTextViewRight().setAlpha(0.3F);
            this.toolBar.setButtonEnabled(false, "download");
            ((CloudRecordPresenter) this.getMediaModel()).playDeviceRecord(this.videoView, this.recordInfo);
        }
    }

    /**
     * Drops the current record and puts the controls back in the no-record state. The speed button
     * is hidden, capture, record and download are disabled, share is dimmed, and buttons and time
     * texts are reset. The progress bar stops taking touches, and the check image becomes visible
     * (0 is View.VISIBLE).
     */
    private void resetPlaybackState() {
        if (this.recordInfo != null) {
            this.recordInfo = null;
        }

        this.setSpeedButtonVisible(false);
        this.toolBar.setButtonEnabled(false, "capture");
        this.toolBar.setButtonEnabled(false, "record");
        this.toolBar.setButtonEnabled(false, "download");
        this.getCommonTitle().setIconEnable(false, 2);
        this.getCommonTitle().getTextViewRight().setAlpha(0.3F);
        this.toolBar.resetPlaybackButtons();
        this.toolBar.resetTimeTexts();
        this.toolBar.setRecordProgressBarTouchable(false);
        ViewUtils2.setVisibility(checkImage, 0);
    }

    /**
     * Opens the cloud storage settings for the message's channel. A missing channel or any
     * exception during lookup shows the device-deleted toast instead.
     */
    private void openCloudService() {
        if (this.messageInfo == null) {
            return;
        }
        String deivceSNCode = this.messageInfo.getDeviceId();
        String channelId = this.messageInfo.getChildId();

        try {
            DHChannel channelInfo = ProviderRouter.getDeviceManagerApi().getChannel(deivceSNCode, channelId);
            if (channelInfo == null) {
                this.showToast(R.string.mobile_common_bec_device_has_deleted);
                return;
            }
            // 10086 is the request code passed through to the cloud storage setting screen.
            ProviderRouter.getDevicePlaybackApi().openPlayback(this.getActivity(), PlayModuleUtils.buildDeviceSettingBundle(Constants.ChildType.CHANNEL, channelInfo.getDeviceId(), "" + channelInfo.getChannelIdInterValue(), Constants.DeviceSettingType.DEV_CLOUD_STORAGE, 10086, false));
        } catch (Exception e) {
            e.printStackTrace();
            this.showToast(R.string.mobile_common_bec_device_has_deleted);
        }

    }

    /**
     * Runs from handler message 8199. When the message has no picture URLs yet, it asks the
     * message service for them. If isLivePlaying still holds when the answer arrives, it stores
     * the list on messageInfo and reloads the cover through loadCover. A message that already has
     * pictures makes no request.
     */
    private void requestPicUrls() {
        this.getThumbUrl2(this.messageInfo);
        if (this.messageInfo.getPicurlArray() == null || this.messageInfo.getPicurlArray().size() == 0) {
            ProviderRouter.getMessageService().queryShareTargets(this.messageInfo, new ToastErrorInterceptor<List<String>>() {
                @Override
                public void onSuccess(ApiResult<List<String>> backValue) {
                    super.onSuccess(backValue);

                    if (CorridorAlarmMessagePlaybackFragment.this.isLivePlaying()) {
                        List<String> picUrlLists = backValue.getData();
                        CorridorAlarmMessagePlaybackFragment.this.messageInfo.setPicurlArray(picUrlLists);
                        CorridorAlarmMessagePlaybackFragment.this.loadCover(CorridorAlarmMessagePlaybackFragment.this.messageInfo);
                    }
                }
            });
        }

    }

    /**
     * Posts the record-button refresh to the UI thread, as the decode callbacks that call it do
     * for their own UI work; once detached it does nothing.
     */
    private void refreshCover(final int winId) {
        if (this.getActivity() == null) {
            return;
        }

        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((PlayWindowAdapter) CorridorAlarmMessagePlaybackFragment.this.playerController).updateRecordButton(winId);
            }
        });
    }

    /**
     * Only a visible alert is dismissed and forgotten; a hidden one keeps its reference.
     */
    private void dismissDialog() {
        if (this.alertDialog != null && this.alertDialog.isVisible()) {
            this.alertDialog.dismissAllowingStateLoss();
            this.alertDialog = null;
        }
    }

    /**
     * Reopens the encrypt dialog for winId with the given prompt; the dialog mode follows the
     * device's TCM ability.
     */
    private void showPasswordInputDialog(int winId, int prompt) {
        if (this.messageInfo == null) {
            return;
        }

        PlayModuleUtils.showEncryptInputDialogWithMode(this.getActivity(), this, winId, PlayModuleUtils.hasTcmAbility(this.messageInfo.getDeviceId()), false, prompt);
    }

    /**
     * Replaces any visible alert with a cloud storage prompt. VIP users get a different message
     * and a learn-more button; others get an open-service button. Either right button calls
     * openCloudService, and cancel has no listener.
     */
    private void showCloudStorageDialog() {
        if (this.getActivity() == null) {
            return;
        }
        this.dismissDialog();
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(this.getActivity());
        builder.setTitle(R.string.common_hint);
        builder.setMessage(ProviderRouter.getUserProvider().isVipUser() ? R.string.device_setting_image_meassage_vip_popup :
                R.string.play_record_is_open_cloud_while_not_store_record);
        builder.setLeftButton(R.string.common_cancel, null);
        builder.setRightButton(ProviderRouter.getUserProvider().isVipUser() ? R.string.common_learn_more_button : R.string.play_module_storage_strategy_open_service, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                CorridorAlarmMessagePlaybackFragment.this.openCloudService();
            }
        });
        this.alertDialog = builder.build();
        this.alertDialog.show(this.getActivity().getSupportFragmentManager(), "LCAlertDialog");
    }

    /**
     * Keeps a seek target at least 3 seconds before the record end. Example: with a 60 s record,
     * 58 becomes 57 and 40 stays 40.
     */
    private int clampSeekTime(int time) {
        int recordDuration = this.recordDurationSeconds;
        if (time >= recordDuration - 3) {
            time = recordDuration - 3;
        }

        return time;
    }

    /**
     * Picks the cover URL: the first picture when the list has entries, or the message thumbnail
     * when the list is empty. A null list or null message yields an empty string, and an empty
     * result falls back to the record's background thumbnail. Example: [a, b] gives a; an empty
     * list with thumbnail t gives t; a null list with no record gives empty.
     */
    private String getThumbUrl2(UniAlarmMessageInfo messageInfo) {
        String thumbUrl = "";
        if (messageInfo != null) {
            List<String> picUrlList = messageInfo.getPicurlArray();
            String messageThumbUrl = messageInfo.getThumbUrl();
            if (picUrlList != null) {
                if (picUrlList.isEmpty()) {
                    thumbUrl = messageThumbUrl;
                } else {
                    thumbUrl = picUrlList.get(0);
                }
            }
        }

        if (TextUtils.isEmpty(thumbUrl) && this.recordInfo != null) {
            thumbUrl = this.recordInfo.getBackgroudThumbUrl();
        }

        return thumbUrl;
    }

    /**
     * Same order of choice as getThumbUrl2, except that a null picture list falls back to the
     * message thumbnail.
     */
    private String getFirstThumbUrl() {
        String thumbUrl = "";
        if (this.messageInfo != null) {
            List<String> picUrlList = this.messageInfo.getPicurlArray();
            String messageThumbUrl = this.messageInfo.getThumbUrl();
            if (picUrlList == null || picUrlList.isEmpty()) {
                thumbUrl = messageThumbUrl;
            } else {
                thumbUrl = picUrlList.get(0);
            }
        }

        if (TextUtils.isEmpty(thumbUrl) && this.recordInfo != null) {
            thumbUrl = this.recordInfo.getBackgroudThumbUrl();
        }

        return thumbUrl;
    }

    /**
     * Handles a query that found no usable record. Without a message_id argument it shows the
     * no-record view and sets playbackQueried. It then reports one outcome: device deleted, no
     * authority when all three capabilities are off, the cloud storage offer when every condition
     * allows it, or plain no-record. With a message_id it only shows the no-record toast.
     */
    private void showNoRecordError() {
        this.resetPlaybackState();
        if (this.getArguments() == null || !this.getArguments().containsKey("message_id")) {
            ((ControlWindowAdapter) this.playerController).showNoRecordView(0);
            this.playbackQueried = true;
            try {
                DHChannel channelInfo = ProviderRouter.getDeviceManagerApi().getChannel(this.messageInfo.getDeviceId(), this.messageInfo.getChildId());
                DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(this.messageInfo.getDeviceId());
                if (channelInfo == null || deviceInfo == null) {
                    this.showToast(R.string.mobile_common_bec_device_has_deleted);
                    return;
                }

                if (!this.localRecordSupported && !this.videoRecordSupported && !this.cloudRecordManageSupported) {
                    this.showToast(R.string.common_no_authority);
                    return;
                }

                // Any one of these rules out the cloud storage offer: a message_id query, a shared
                // channel, an SD card not reported empty, no CloudStorage ability, a storage
                // status other than notExist or expired, cloud storage disabled in config, or an
                // unauthorized user. The dialog appears only when none of them holds.
                if (this.getArguments().containsKey("message_id") || channelInfo.isShared() || !DHDevice.SdcardStatus.empty.name().equals(deviceInfo.getSdcardStatus()) || !deviceInfo.hasAbility("CloudStorage") || !DHChannel.StorageStatus.notExist.name().equals(channelInfo.getStorageStrategyStatus()) && !DHChannel.StorageStatus.expired.name().equals(channelInfo.getStorageStrategyStatus()) || !FunctionConfigProvider.getInstance().isCloudStorageEnable() || !ProviderRouter.getUserProvider().isAuthorized()) {
                    this.showToast(R.string.play_record_no_record);
                    return;
                }
                this.showCloudStorageDialog();
            } catch (Exception e) {
                e.printStackTrace();
                this.showToast(R.string.mobile_common_bec_device_has_deleted);
            }

        } else {
            this.showToast(R.string.play_record_no_record);
        }
    }

    /**
     * Chooses the record for the alarm time. The first record whose range contains the alarm wins.
     * Otherwise the record whose nearer edge is closest wins, and on a tie the earlier record is
     * kept. Null or empty input gives null. Example with alarm 100: [0,50] and [90,95] give
     * [90,95], at distance 5 against 50; adding [98,120] makes that record the answer because it
     * contains 100.
     */
    private RecordInfo findClosestRecord(List<RecordInfo> recordInfoList) {
        ArrayList<RecordInfo> containRecords = new ArrayList();
        if (recordInfoList != null && !recordInfoList.isEmpty()) {
            RecordInfo closestRecord = recordInfoList.get(0);
            long alarmTime = this.messageInfo.getTime();
            double targetValue = Math.min(Math.abs(closestRecord.getStartTime() - alarmTime), Math.abs(alarmTime - closestRecord.getEndTime()));
            for (int i = 0; i < recordInfoList.size(); ++i) {
                RecordInfo currentRecord = recordInfoList.get(i);
                long startTime = currentRecord.getStartTime();
                long endTime = currentRecord.getEndTime();
                if (alarmTime >= startTime && alarmTime <= endTime) {
                    containRecords.add(currentRecord);
                } else {
                    double value = Math.min(Math.abs(startTime - alarmTime), Math.abs(alarmTime - endTime));
                    if (value < targetValue) {
                        targetValue = value;
                        closestRecord = currentRecord;
                    }
                }
            }

            if (containRecords.isEmpty()) {
                return closestRecord;
            } else {
                return containRecords.get(0);
            }
        } else {
            return null;
        }
    }

    /**
     * Passes the flag straight to the app provider's setStatusBarDark for the current activity.
     */
    private void setSoundOn(boolean soundOn) {
        // The thumbnail opens the saved files, pictures for 101 (soundOn) and videos for 100, as
        // CorridorPlaybackFragment does.
        ProviderRouter.getAppProvider().setStatusBarDark(this.getActivity(), soundOn);
    }

    /**
     * Stops the progress bar when a record is given and isRecordDownloaded reports true;
     * setupPlayer calls it for cloud sources.
     */
    private void resetProgressIfNeeded(RecordInfo recordInfo) {
        if (recordInfo == null) {
            return;
        }

        if (this.isRecordDownloaded()) {
            this.toolBar.stopProgressBar();
        }
    }

    /**
     * Looks up the record for messageInfo and, when isAutoPlay is true, starts it. Nothing happens
     * if the device is gone. With a message_id argument, a record that is already set ends the
     * call; otherwise the cloud video for the message is requested. Without a message_id, records
     * are searched around the alarm time. Each path cancels the previous handler, shows a
     * cancelable progress dialog and passes a new MessageHandler to PlaybackService.getRecordList.
     * Answers that arrive while isLivePlaying is false are ignored.
     */
    private void queryRecords(final boolean isAutoPlay) {
        if (this.checkDeviceDeleted(this.messageInfo)) {
            return;
        } else {
            if (this.getArguments() != null && this.getArguments().containsKey("message_id")) {
                if (this.recordInfo != null) {
                    return;
                }

                final long messageId = this.getArguments().getLong("message_id");
                if (this.messageHandler != null) {
                    this.messageHandler.cancel();
                    this.messageHandler = null;
                }

                // For a message_id query, what 1 with a record list plays the closest record. what
                // 1 with a video message rebuilds messageInfo from it, keeping the region,
                // existing pictures and name, and redraws the cover. It then plays the message's
                // record if its id is non-zero. Any other what goes to showQueryError.
                this.messageHandler = new MessageHandler() {
                    @Override
                    public void onMessage(Message msg) {
                        if (!CorridorAlarmMessagePlaybackFragment.this.isLivePlaying()) {
                            return;
                        }

                        CorridorAlarmMessagePlaybackFragment.this.dismissProgressDialog();
                        if (msg.what == 1) {
                            // getRecordList answers with the message's record list, not a video message.
                            if (msg.obj instanceof List) {
                                // A list that yields no record falls through; since the object is
                                // then no video message, showNoRecordError runs.
                                RecordInfo recordInfo = CorridorAlarmMessagePlaybackFragment.this.findClosestRecord((List<RecordInfo>) msg.obj);
                                if (recordInfo != null) {
                                    recordInfo.setChannelIndex(CorridorAlarmMessagePlaybackFragment.this.messageInfo.getChildId());
                                    CorridorAlarmMessagePlaybackFragment.this.setRecordInfo(recordInfo);
                                    if (isAutoPlay) {
                                        CorridorAlarmMessagePlaybackFragment.this.startPlayback();
                                    }
                                    return;
                                }
                            }
                            VideoMessageInfo videoMessageInfo = msg.obj instanceof VideoMessageInfo ? (VideoMessageInfo) msg.obj : null;
                            if (videoMessageInfo != null) {
                                UniAlarmMessageInfo alarmMessageInfo = new UniAlarmMessageInfo();
                                alarmMessageInfo.setDeviceId(videoMessageInfo.getDeviceSnCode());
                                alarmMessageInfo.setChildId(videoMessageInfo.getChanneIndex() + "");
                                alarmMessageInfo.setTime(videoMessageInfo.getTime());
                                alarmMessageInfo.setRegion(CorridorAlarmMessagePlaybackFragment.this.messageInfo.getRegion());
                                alarmMessageInfo.setId(messageId);
                                alarmMessageInfo.setName(videoMessageInfo.mChannelName);
                                ArrayList<String> picList = new ArrayList();
                                if (CorridorAlarmMessagePlaybackFragment.this.messageInfo.getPicurlArray() != null && CorridorAlarmMessagePlaybackFragment.this.messageInfo.getPicurlArray().size() > 0) {
                                    picList.addAll(CorridorAlarmMessagePlaybackFragment.this.messageInfo.getPicurlArray());
                                } else {
                                    picList.add(videoMessageInfo.mPicUrl);
                                }

                                alarmMessageInfo.setPicurlArray(picList);
                                // This second setName replaces the channel name taken from the
                                // video message, so the title keeps the current message's name.
                                alarmMessageInfo.setName(CorridorAlarmMessagePlaybackFragment.this.messageInfo.getName());
                                CorridorAlarmMessagePlaybackFragment.this.messageInfo = alarmMessageInfo;
                                CorridorAlarmMessagePlaybackFragment.this.showCover();
                                // A record id of 0 counts as no record; a non-zero record is
                                // completed as a public cloud record with the message picture as
                                // its background.
                                if (videoMessageInfo.mRecordInfo.getId() != 0L) {
                                    RecordInfo recordInfo = videoMessageInfo.mRecordInfo;
                                    recordInfo.setBackgroudThumbUrl(videoMessageInfo.mPicUrl);
                                    recordInfo.setChannelIndex(videoMessageInfo.getChanneIndex() + "");
                                    recordInfo.setDeviceSnCode(videoMessageInfo.getDeviceSnCode());
                                    recordInfo.setVideoType(2);
                                    recordInfo.setType(RecordInfo.RecordType.PublicCloud);
                                    recordInfo.setCloud(true);
                                    CorridorAlarmMessagePlaybackFragment.this.setRecordInfo(recordInfo);
                                    if (isAutoPlay) {
                                        CorridorAlarmMessagePlaybackFragment.this.startPlayback();
                                    }
                                } else {
                                    CorridorAlarmMessagePlaybackFragment.this.showNoRecordError();
                                }
                            } else {
                                CorridorAlarmMessagePlaybackFragment.this.showNoRecordError();
                            }
                        } else {
                            CorridorAlarmMessagePlaybackFragment.this.showQueryError(msg);
                        }

                    }
                };
                this.showProgressDialog(R.layout.play_module_common_progressdialog_layout);
                this.setProgressDialogCancelable(true);
                RecordQueryParam param = new RecordQueryParam();
                param.setEventKey(this.messageInfo.getDeviceId());
                param.setChannelId(Integer.valueOf(this.messageInfo.getChildId()));
                param.setEventType(RecordInfo.RecordEventType.CloudVideoMsg);
                param.setExtra(this.messageInfo.getRegion());
                param.setTimeout(this.messageInfo.getRecordId());
                PlaybackService playbackService = new PlaybackService();
                playbackService.getRecordList(param, RecordInfo.RecordEventType.CloudVideoMsg, this.messageHandler);
            } else {
                if (this.messageInfo == null) {
                    return;
                }

                if (this.messageHandler != null) {
                    this.messageHandler.cancel();
                    this.messageHandler = null;
                }

                this.showProgressDialog(R.layout.play_module_common_progressdialog_layout);
                this.setProgressDialogCancelable(true);
                // what 1 and 3 both carry a record list and are handled alike; 4 is ignored; any
                // other value is a query error. When the message has no cover URL, the chosen
                // record's background thumbnail becomes its only picture and the cover is redrawn
                // before the record is set.
                this.messageHandler = new MessageHandler() {
                    @Override
                    public void onMessage(Message msg) {
                        if (!CorridorAlarmMessagePlaybackFragment.this.isLivePlaying()) {
                            return;
                        }

                        CorridorAlarmMessagePlaybackFragment.this.hideLoading();
                        switch (msg.what) {
                            case 1:
                            case 3:
                                LogUtils.debug(CorridorAlarmMessagePlaybackFragment.this.TAG, "HMC_BATCH_MIDDLE_RESULT ");
                                List<RecordInfo> recordInfoList = (List<RecordInfo>) msg.obj;
                                if (recordInfoList != null && !recordInfoList.isEmpty()) {
                                    RecordInfo recordInfo = CorridorAlarmMessagePlaybackFragment.this.findClosestRecord(recordInfoList);
                                    if (recordInfo != null) {
                                        recordInfo.setChannelIndex(CorridorAlarmMessagePlaybackFragment.this.messageInfo.getChildId());
                                        if (TextUtils.isEmpty(CorridorAlarmMessagePlaybackFragment.this.getThumbUrl2(CorridorAlarmMessagePlaybackFragment.this.messageInfo))) {
                                            ArrayList<String> picurlArray = new ArrayList();
                                            picurlArray.add(recordInfo.getBackgroudThumbUrl());
                                            CorridorAlarmMessagePlaybackFragment.this.messageInfo.setPicurlArray(picurlArray);
                                            CorridorAlarmMessagePlaybackFragment.this.showCover();
                                        }

                                        CorridorAlarmMessagePlaybackFragment.this.setRecordInfo(recordInfo);
                                        if (isAutoPlay) {
                                            CorridorAlarmMessagePlaybackFragment.this.startPlayback();
                                        }
                                    } else {
                                        CorridorAlarmMessagePlaybackFragment.this.showNoRecordError();
                                    }
                                } else {
                                    CorridorAlarmMessagePlaybackFragment.this.showNoRecordError();
                                }
                                break;
                            case 4:
                                break;
                            default:
                                CorridorAlarmMessagePlaybackFragment.this.showQueryError(msg);
                        }

                    }
                };
                // Human alarms search only head-detect cloud events; every other alarm type
                // searches all events.
                RecordInfo.RecordEventType eventType = RecordInfo.RecordEventType.All;
                if (TextUtils.equals(this.messageInfo.getAlarmMessageType(), UniAlarmMessageType.human.name())) {
                    eventType = RecordInfo.RecordEventType.CloudHeaderDetect;
                }

                try {
                    // The search spans 30 s before to 60 s after the alarm, in milliseconds: an
                    // alarm at 1 000 000 searches 970 000 to 1 060 000, at most 10 records per
                    // page.
                    long startTime = this.messageInfo.getTime() - 30000L;
                    long endTime = this.messageInfo.getTime() + 60000L;
                    RecordQueryParam param = new RecordQueryParam();
                    param.setEventKey(this.messageInfo.getDeviceId());
                    param.setChannelId(Integer.valueOf(this.messageInfo.getChildId()));
                    param.setEventType(eventType);
                    param.setSerialNo(this.messageInfo.getToken());
                    param.setLastRecordTime(startTime);
                    param.setEndTime(endTime);
                    param.setRecordCount(10);
                    param.setPageSize(10);
                    DHDevice deviceInfoX = ProviderRouter.getDeviceManagerApi().getDevice(this.messageInfo.getDeviceId());
                    // A device without the LocalStorage ability gets setEnable(false) on the
                    // query; a null device leaves the default.
                    if (deviceInfoX != null && !deviceInfoX.hasAbility("LocalStorage")) {
                        param.setEnable(false);
                    }

                    PlaybackService playbackService = new PlaybackService();
                    playbackService.getRecordList(param, eventType, this.messageHandler);
                } catch (NumberFormatException e) {
                    this.hideLoading();
                    this.showToast(R.string.play_module_message_query_video_failed);
                    e.printStackTrace();
                } catch (Exception e) {
                    this.hideLoading();
                    this.showToast(R.string.mobile_common_bec_device_has_deleted);
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Prepares the window's source for recordInfo before playback. It stores the channel and
     * device as window data, which onAbort and onVolumeChange read later. For device sources it
     * adjusts the file name and bounds the times around the alarm. It then sets the password on
     * the current source, and finally resets the toolbar. Download stays off for channels without
     * cloud record management and for cloud video message records.
     */
    private void setupPlayer(PlaySource playerSource) {
        String password = "";
        if (this.recordInfo != null && playerSource != null) {
            DHDevice deviceX = null;
            DHChannel channelX = null;

            try {
                String deviceSn = this.recordInfo.getDeviceSnCode();
                String channelIndex = this.recordInfo.getChannelIndex();
                channelX = ProviderRouter.getDeviceManagerApi().getChannel(deviceSn, channelIndex);
                if (channelX != null) {
                    this.videoView.putWindowData(this.getCurrentWinId(), "channelInfo", channelX);
                    deviceX = ProviderRouter.getDeviceManagerApi().getDevice(channelX.getDeviceId());
                    this.videoView.putWindowData(this.getCurrentWinId(), "deviceInfo", deviceX);
                    // An empty file name makes later seeks set an absolute start time rather than
                    // an offset; see onProgressUpdated and onSeekStopped.
                    if (deviceX != null && playerSource instanceof DevRecordCamera) {
                        if (MediaPlayFuncSupportUtils.isRecordTypePlayable(deviceX, this.recordInfo.getType())) {
                            ((DevRecordCamera) playerSource).setFileName("");
                        }

                        if (RecordInfo.RecordEventType.DeviceManual == this.recordInfo.getEventType() || RecordInfo.RecordEventType.DeviceNormal == this.recordInfo.getEventType()) {
                            ((DevRecordCamera) playerSource).setFileName("");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (channelX != null && deviceX != null) {
                long startTime = 0L;
                long endTime = 0L;
                boolean isDevRecord = playerSource instanceof DevRecordCamera;
                boolean isClouldRecord = playerSource instanceof CloudRecordCamera;
                int encryptMode = 0;
                String devicePassword = null;
                if (isDevRecord) {
                    DevRecordCamera devRecordCamera = (DevRecordCamera) playerSource;
                    // For device sources the start and end come from the alarm time and the
                    // record, and recordDurationSeconds is recomputed from them, replacing the
                    // value setRecordInfo stored.
                    startTime = RecordUtils.clampPlaybackTime(this.messageInfo.getTime(), devRecordCamera);
                    endTime = RecordUtils.computeRecordEnd(this.messageInfo.getTime(), this.messageInfo.getLrecordStopTime(), this.recordInfo);
                    devRecordCamera.setEndTime(endTime);
                    this.toolBar.setAbsoluteStartTime(startTime);
                    this.toolBar.setAbsoluteEndTime(endTime);
                    this.recordDurationSeconds = (int) ((endTime - startTime) / 1000L);
                    boolean isDeviceEncrpyted = channelX.isStreamEncrypt();
                    ((EncryptedSource) playerSource).setEncrypt(isDeviceEncrpyted);
                    encryptMode = deviceX.getEncryptModeIntValue();
                    // Encrypt mode 1 reads the per-device secret for device sources and the stored
                    // cloud password for cloud sources; other modes leave devicePassword null.
                    if (encryptMode == 1) {
                        devicePassword = EllaLiaManager.INSTANCE.getPwdManager().readSecret(channelX.getDeviceId());
                    }
                } else if (isClouldRecord) {
                    this.resetProgressIfNeeded(this.recordInfo);
                    encryptMode = this.recordInfo.getEncryptMode();
                    if (encryptMode == 1) {
                        devicePassword = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(channelX.getDeviceId());
                    }
                }

                boolean isDeviceEncrpyted = channelX.isStreamEncrypt();
                // With an encrypted stream or a cloud source in mode 1, a stored password is used
                // when present. Without one, a TCM device gets an encrypted device password and a
                // non-TCM device gets the device id, both for cloud sources only; a device source
                // keeps the empty password. Any other mode uses the device id. An unencrypted
                // device source is marked playable at once with an empty password.
                if (isDeviceEncrpyted || isClouldRecord) {
                    if (encryptMode == 1) {
                        if (TextUtils.isEmpty(devicePassword)) {
                            if (deviceX.hasAbility("TCM")) {
                                if (isClouldRecord) {
                                    password = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), deviceX.getDevicePassword(), deviceX.getDeviceId());
                                }
                            } else if (isClouldRecord) {
                                password = channelX.getDeviceId();
                            }
                        } else {
                            password = devicePassword;
                        }
                    } else {
                        password = channelX.getDeviceId();
                    }
                } else {
                    this.videoView.putWindowBoolean(this.getCurrentWinId(), "lc.player.property.CAN_PLAY", true);
                }

                ((EncryptedSource) this.videoView.getPlayerSource2(this.getCurrentWinId())).setPassword(password);
            }

            ((ControlWindowAdapter) this.playerController).hideNoRecordView(0);
            if (this.messageInfo != null) {
                this.getCommonTitle().setTitleTextCenter(this.messageInfo.getName());
            }

            this.toolBar.resetPlaybackButtons();
            this.toolBar.setButtonSelected(false, "record");
            this.toolBar.setButtonEnabled(false, "record");
            this.toolBar.setRecordProgressBarTouchable(true);
            if (!MediaPlayFuncSupportUtils.isFunctionAvailable(channelX, DHDevice.Function.cloudRecordManage)) {
                this.getCommonTitle().setIconEnable(false, 2);
                this.getCommonTitle().getTextViewRight().setAlpha(0.3F);
                this.toolBar.setButtonEnabled(false, "download");
            }

            // Cloud video message records cannot be shared or downloaded from here, and their
            // window gets PLAYER_AUDIO set.
            if (this.recordInfo.getEventType() == RecordInfo.RecordEventType.CloudVideoMsg) {
                this.getCommonTitle().setIconEnable(false, 2);
                this.getCommonTitle().getTextViewRight().setAlpha(0.3F);
                this.toolBar.setButtonEnabled(false, "download");
                this.videoView.putWindowBoolean(this.getCurrentWinId(), "lc.player.property.PLAYER_AUDIO", true);
            }

            ViewUtils2.setVisibility(this.checkImage, 0);
        }
    }

    /**
     * Starts a download keyed by the message's device id; without a message it does nothing.
     */
    private void shareAlarm() {
        if (this.messageInfo != null) {
            this.startDownload(this.messageInfo.getDeviceId());
        }

    }

    /**
     * Moves the selected window to the next speed that nextSplitMode gives for the current speed
     * and source kind, applying it with pauseWindowWithFlag. A window without a camera is ignored.
     */
    private void changePlaySpeed() {
        int winId = this.videoView.getSelectedWinID();
        if (!this.videoView.isCameraExist(winId)) {
            return;
        }

        int speed = this.videoView.getPlaySpeed(winId);
        boolean isCloudSource = this.videoView.getPlayerSource2(winId) instanceof CloudRecordCamera;
        int index = PlayModuleUtils.nextSplitMode(speed, isCloudSource);
        this.videoView.pauseWindowWithFlag(winId, index);
    }

    /**
     * Plays the current window when the device still exists and at least one record capability is
     * on; otherwise it shows the no-authority toast. checkDeviceDeleted refreshes those flags
     * first.
     */
    private void startPlayback() {
        if (this.checkDeviceDeleted(this.messageInfo)) {
            return;
        }
        if (this.videoRecordSupported || this.localRecordSupported || this.cloudRecordManageSupported) {
            this.playRecord(this.getCurrentWinId());
            return;
        }
        this.showToast(R.string.common_no_authority);
        return;
    }

    /**
     * Reports a failed record query after resetting the controls. A missing channel or device
     * gives the deleted toast. For a search query it also shows the no-record view and sets
     * playbackQueried. When the cloud storage offer is allowed, under the same conditions as
     * showNoRecordError, the dialog appears; otherwise msg.arg1 selects the toast.
     */
    private void showQueryError(Message msg) {
        this.resetPlaybackState();
        LogUtils.debug(this.TAG, "HMC_EXCEPTION errorCode " + msg.arg1);
        DHChannel channelInfo = ProviderRouter.getDeviceManagerApi().getChannel(this.messageInfo.getDeviceId(), this.messageInfo.getChildId());
        if (channelInfo == null) {
            this.showToast(R.string.mobile_common_bec_device_has_deleted);
        } else {
            DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(this.messageInfo.getDeviceId());
            if (deviceInfo == null) {
                this.showToast(R.string.mobile_common_bec_device_has_deleted);
            } else {
                if (this.getArguments() != null && !this.getArguments().containsKey("message_id")) {
                    ((ControlWindowAdapter) this.playerController).showNoRecordView(0);
                    this.playbackQueried = true;
                }

                if (this.getArguments().containsKey("message_id") || channelInfo.isShared() || !DHDevice.SdcardStatus.empty.name().equals(deviceInfo.getSdcardStatus()) || !deviceInfo.hasAbility("CloudStorage") || !DHChannel.StorageStatus.notExist.name().equals(channelInfo.getStorageStrategyStatus()) && !DHChannel.StorageStatus.expired.name().equals(channelInfo.getStorageStrategyStatus()) || !FunctionConfigProvider.getInstance().isCloudStorageEnable() || !ProviderRouter.getUserProvider().isAuthorized()) {
                    // Codes 4, 23029 and 14700 share the no-record toast; 5 and any unlisted code
                    // show the query-failed toast.
                    switch (msg.arg1) {
                        case 4:
                        case 23029:
                        case 14700:
                            this.showToast(R.string.play_record_no_record);
                            break;
                        case 5:
                            this.showToast(R.string.play_module_message_query_video_failed);
                            break;
                        case 11:
                            this.showToast(R.string.mobile_common_bec_common_timeout);
                            break;
                        case 12:
                            this.showToast(R.string.mobile_common_bec_common_network_unusual);
                            break;
                        case 3009:
                            this.showToast(R.string.mobile_common_bec_device_offline);
                            break;
                        case 3016:
                            this.showToast(R.string.mobile_common_bec_device_has_deleted);
                            break;
                        default:
                            this.showToast(R.string.play_module_message_query_video_failed);
                    }
                } else {
                    this.showCloudStorageDialog();
                }

            }
        }
    }

    /**
     * The player's speed value is used directly as the icon's drawable level.
     */
    private void setSpeedIcon(int level) {
        this.captureIcon.setImageLevel(level);
    }

    /**
     * Opens a popup sized -1 by -1 (MATCH_PARENT) with the message pictures over the player. It
     * uses the stored cloud password, or the device id, as the decrypt key. With switching
     * supported, the popup gets the argument message list if there is one, else the single
     * message; otherwise it gets only the cover URL. A one-time guide may follow.
     */
    private void showCoverPreviewPopup() {
        if (this.messageInfo == null) {
            return;
        }

        this.onDialogShow();
        if (this.getActivity() == null) {
            return;
        }

        CoverPreviewPopupWindow popupWindow = new CoverPreviewPopupWindow(this.getActivity(), -1, -1, new CoverPreviewPopupWindow.PopupCallback() {
            @Override
            public void onResult(boolean save) {
                // On close the popup flag is cleared. When save is set, a paused window resumes,
                // and a window in any other non-null state except FINISHED replays.
                CorridorAlarmMessagePlaybackFragment.this.videoView.putWindowBoolean(CorridorAlarmMessagePlaybackFragment.this.getCurrentWinId(), "POPUP_WINDOW_SHOWN", false);
                if (save) {
                    int winId = CorridorAlarmMessagePlaybackFragment.this.videoView.getSelectedWinID();
                    PlayState state = CorridorAlarmMessagePlaybackFragment.this.videoView.getPlayState(winId);
                    if (state == PlayState.PAUSE) {
                        CorridorAlarmMessagePlaybackFragment.this.resumePlayback(winId);
                    } else if (state != null && state != PlayState.FINISHED) {
                        CorridorAlarmMessagePlaybackFragment.this.playRecord(winId);
                    }
                }

                CorridorAlarmMessagePlaybackFragment.this.onDialogDismiss();
            }

            @Override
            public void onShown() {
                CorridorAlarmMessagePlaybackFragment.this.videoView.putWindowBoolean(CorridorAlarmMessagePlaybackFragment.this.getCurrentWinId(), "POPUP_WINDOW_SHOWN", true);
                PlayState state = CorridorAlarmMessagePlaybackFragment.this.videoView.getPlayState(CorridorAlarmMessagePlaybackFragment.this.getCurrentWinId());
                // A paused window is left as is, a playing one pauses, and any other state,
                // including null, is stopped with callback.
                if (state != PlayState.PAUSE) {
                    if (state == PlayState.PLAYING) {
                        CorridorAlarmMessagePlaybackFragment.this.videoView.pause(CorridorAlarmMessagePlaybackFragment.this.getCurrentWinId());
                    } else {
                        CorridorAlarmMessagePlaybackFragment.this.videoView.stopPlaybackWithCallback(CorridorAlarmMessagePlaybackFragment.this.getCurrentWinId());
                    }
                }

            }
        });
        popupWindow.attachActivity(this.getActivity().getSupportFragmentManager(), this.getActivity());
        String sn = this.messageInfo.getDeviceId();
        String pwd = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(sn);
        if (TextUtils.isEmpty(pwd)) {
            pwd = sn;
        }

        popupWindow.setDecryptKey(pwd);
        if (this.messageSwitchSupported) {
            if (this.getArguments() != null && this.getArguments().containsKey("ALARM_MESSAGE_LIST")) {
                popupWindow.showMessages((ArrayList<UniAlarmMessageInfo>) this.getArguments().getSerializable("ALARM_MESSAGE_LIST"), this.messageInfo);
            } else {
                popupWindow.showMessage(this.messageInfo);
            }
        } else {
            popupWindow.showImage(this.getThumbUrl2(this.messageInfo), sn, !RecordUtils.isAlarmNotFiltered(this.messageInfo));
        }

        popupWindow.setDismissListener(this);
        popupWindow.setSaveCallback(this);
        popupWindow.showAtLocation(this.getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        // Same one-time guide as in showAlarmImage, built without the center-crop scale type or
        // size.
        if (!DataStore.getInstance(this.getActivity()).getBoolean("media_play_is_cover_preview_guide_shown") && this.messageSwitchSupported && FunctionConfigProvider.getInstance().isFunctionGuideEnable()) {
            BaseDialogFragment dialog = (new MediaPlayGuideTapDialog.Builder()).setGravity(17).setMarginTop(0).setImageRes(R.mipmap.play_module_guide_videotape_slide).setKey("media_play_is_cover_preview_guide_shown").build();
            dialog.show(this.getActivity().getSupportFragmentManager(), dialog.getClass().getName());
        }
    }

    /**
     * Shows the current message picture as the cover, decrypting it with the stored cloud password
     * or the device id. A failed decode is recorded in loadingStates, and the player is
     * restored unless a record query already showed a result.
     */
    private void showCover() {
        LogUtils.debug(this.TAG, "showCoverPreviewByPassword");
        if (this.messageInfo == null) {
            return;
        }

        String sn = this.messageInfo.getDeviceId();
        String password = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(sn);
        if (TextUtils.isEmpty(password)) {
            password = sn;
        }

        final String thumbUrl = this.getThumbUrl2(this.messageInfo);
        final int winId = this.getCurrentWinId();
        // With no URL there is nothing to decode, so the window gets the default full cover right
        // away.
        if (TextUtils.isEmpty(thumbUrl)) {
            ((PlayWindowAdapter) this.playerController).setWindowStatus(winId, R.drawable.play_module_common_defaultcover_full);
            ((PlayWindowAdapter) this.playerController).updateRecordButton(winId);
        } else {
            ((PlayWindowAdapter) this.playerController).loadCoverImage(winId, thumbUrl, imageLoadingListener, new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(password), sn, new EncryptedImageDecoder.DecodeCallback() {
                @Override
                public void onError(int errorCode) {
                    CorridorAlarmMessagePlaybackFragment.this.loadingStates.put(thumbUrl, true);
                    LogUtils.debug(CorridorAlarmMessagePlaybackFragment.this.TAG, "onError" + errorCode);
                    if (CorridorAlarmMessagePlaybackFragment.this.getActivity() == null) {
                        return;
                    }

                    CorridorAlarmMessagePlaybackFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!CorridorAlarmMessagePlaybackFragment.this.playbackQueried) {
                                CorridorAlarmMessagePlaybackFragment.this.restorePlayer();
                            }

                        }
                    });
                }

                @Override
                public void onSuccess(String pwd) {
                    CorridorAlarmMessagePlaybackFragment.this.loadingStates.put(thumbUrl, false);
                    LogUtils.debug(CorridorAlarmMessagePlaybackFragment.this.TAG, "onSuccess");
                    CorridorAlarmMessagePlaybackFragment.this.refreshCover(winId);
                }
            }));
        }

    }

    /**
     * Same password and URL choice as showCover, but for a given message. Results go through
     * PasswordCallback, which keeps that message so CoverErrorRunnable can compare it with the
     * message current at failure time. It is used when picture URLs arrive late and when another
     * message is chosen.
     */
    private void loadCover(UniAlarmMessageInfo messageInfo) {
        LogUtils.debug(this.TAG, "showCoverPreviewByPassword");
        if (messageInfo == null) {
            return;
        }

        String sn = messageInfo.getDeviceId();
        String password = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(sn);
        if (TextUtils.isEmpty(password)) {
            password = sn;
        }

        final int winId = this.getCurrentWinId();
        final String thumbUrl = this.getThumbUrl2(messageInfo);
        if (TextUtils.isEmpty(thumbUrl)) {
            ((PlayWindowAdapter) this.playerController).setWindowStatus(winId, R.drawable.play_module_common_defaultcover_full);
            ((PlayWindowAdapter) this.playerController).updateRecordButton(winId);
        } else {
            ((PlayWindowAdapter) this.playerController).loadCoverImage(winId, thumbUrl, imageLoadingListener, new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(password), sn, new PasswordCallback(this, thumbUrl, winId, messageInfo)));
        }

    }

    /**
     * Refreshes the speed icon and stops any local recording in the window. Sound is enabled only
     * while playing or paused at speed 1 with audio encoding available for the stored channel and
     * device. Record is enabled only while playing at speed 1.
     */
    @Override
    public void onAbort(int winId) {
        super.onAbort(winId);
        int speed = this.videoView.getPlaySpeed(winId);
        this.setSpeedIcon(speed);
        if (this.videoView.isRecording(winId)) {
            this.videoView.stopRecord(winId);
        }

        PlayState state = this.videoView.getPlayState(winId);
        boolean playback = state == PlayState.PLAYING || state == PlayState.PAUSE;
        boolean isNormalSpeed = speed == 1;
        DHChannel channelInfo = (DHChannel) this.videoView.getWindowData(winId, "channelInfo");
        DHDevice deviceInfo = (DHDevice) this.videoView.getWindowData(winId, "deviceInfo");
        boolean enableSound = playback && isNormalSpeed && MediaPlayFuncSupportUtils.isAudioEncodeEnabled(channelInfo, deviceInfo);
        boolean enableRecord = state == PlayState.PLAYING && isNormalSpeed;
        this.toolBar.setButtonEnabled(enableSound, "sound");
        this.toolBar.setButtonEnabled(enableRecord, "record");
    }

    /**
     * captureIcon is rebound to the speed view here; taps cycle the speed and are passed to the
     * click tracking helper.
     */
    @Override
    void initViews(View rootView) {
        super.initViews(rootView);
        this.captureIcon = (ImageView) rootView.findViewById(R.id.iv_corridor_play_speed);
        this.captureIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                CorridorAlarmMessagePlaybackFragment.this.changePlaySpeed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The single controller for this screen. Other methods cast playerController to
     * PlayWindowAdapter, MultiPlayerController and ControlWindowAdapter. Keep-alive is off and
     * loading is shown.
     */
    @Override
    public PlayWindowAdapter createPlayerController(LCVideoView playerView) {
        return new ControlWindowAdapter(playerView, this, null, (new PlayViewConfig.Builder()).setKeepAlive(false).setShowLoading(true).setActivity(this.getActivity()).build());
    }

    @Override
    public void onSaveSuccess() {
        this.showToast(R.string.common_saved_to_my_file);
    }

    /**
     * Repeated fast taps are dropped by isFastClick before the preview popup opens.
     */
    @Override
    protected void onCheckImageClick() {
        if (!ViewUtils2.isFastClick()) {
            this.showCoverPreviewPopup();
        }
    }

    /**
     * For the current window only: stops local recording, resets the toolbar, keeps the progress
     * bar draggable, disables capture and record, and hides the check image (4 is View.INVISIBLE).
     */
    @Override
    public void onEnhance(int winId) {
        if (winId == this.getCurrentWinId()) {
            if (this.videoView.isRecording(winId)) {
                this.videoView.stopRecord(winId);
            }

            this.toolBar.resetAfterStop();
            this.toolBar.setRecordProgressBarTouchable(true);
            this.toolBar.setButtonEnabled(false, "capture");
            this.toolBar.setButtonEnabled(false, "record");
            ViewUtils2.setVisibility(this.checkImage, 4);
        }
    }

    /**
     * Handles a password result for winId. On failure the source password is cleared, the record
     * thumbnail is marked failed, the window is cleared and the cover is redrawn. In every case
     * the window is marked not playable. An open dialog then shows the error, an empty source
     * password opens a fresh dialog, and a non-empty one reopens with the error prompt. After a
     * failure, the fresh dialog opens unless one is already visible.
     */
    @Override
    public void onGlobalState(int winId, boolean success) {
        PlaySource playerSource = this.videoView.getPlayerSource2(winId);
        if (!success) {
            ((EncryptedSource) playerSource).setPassword("");
            if (this.recordInfo != null) {
                this.loadingStates.put(this.recordInfo.getBackgroudThumbUrl(), true);
            }

            ((MultiPlayerController) this.playerController).clearWindow(winId);
            this.showCover();
        }

        this.videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", false);
        VideoEncryptInputDialog dialog = PlayModuleUtils.getEncryptDialog(this.getActivity());
        if (dialog != null && dialog.isVisible()) {
            dialog.showError(R.string.device_manager_password_error);
        } else if (TextUtils.isEmpty(((EncryptedSource) playerSource).getPassword())) {
            this.showEncryptPasswordDialog(winId);
        } else {
            this.showPasswordInputDialog(winId, R.string.device_manager_password_error);
        }

        ViewUtils2.setVisibility(this.checkImage, 0);
    }

    /**
     * Applies the position when the user releases the progress bar. While playing or paused it
     * seeks to touchX, clamped 3 s before the end, with 0 sent as 1, plus offsetTimeForNvrRecord
     * when the device source has a file name. When stopped, finished or null, a target within 3 s
     * of the end moves the stored start back 3 s before replaying. Example, 60 s record: touch 59
     * while playing seeks 57; a stopped cloud source stored at 59 restarts at 56.
     */
    @Override
    public void onSeekStopped(PlayerCallbackMarker stateBar, int touchX) {
        if (this.checkDeviceDeleted(this.messageInfo)) {
            return;
        }
        if (this.videoRecordSupported || this.localRecordSupported || this.cloudRecordManageSupported) {
            if (!this.videoView.isCameraExist(this.getCurrentWinId())) {
                return;
            }
            int winId = this.getCurrentWinId();
            PlayState state = this.videoView.getPlayState(winId);
            PlaySource playerSource = this.videoView.getPlayerSource2(winId);
            if (playerSource == null) {
                return;
            }
            int offsetTimeForNvrRecord = 0;
            String fileName = null;
            DevRecordCamera devRecordCamera = null;
            CloudRecordCamera cloudRecordCamera = null;
            if (playerSource instanceof DevRecordCamera) {
                devRecordCamera = (DevRecordCamera) playerSource;
                fileName = devRecordCamera.getFileName();
                offsetTimeForNvrRecord = devRecordCamera.getOffsetTimeForNvrRecord();
            } else if (playerSource instanceof CloudRecordCamera) {
                cloudRecordCamera = (CloudRecordCamera) playerSource;
            }

            boolean fileNameEmpty = TextUtils.isEmpty(fileName);
            if (state != null && state != PlayState.STOPPED && state != PlayState.FINISHED) {
                if (state == PlayState.PAUSE || state == PlayState.PLAYING) {
                    this.videoView.seek(this.getCurrentWinId(), (fileNameEmpty ? 0 : offsetTimeForNvrRecord) + (touchX == 0 ? 1 : this.clampSeekTime(touchX)));
                }

            } else {
                if (cloudRecordCamera != null) {
                    if (touchX >= this.recordDurationSeconds - 3) {
                        cloudRecordCamera.setStartTime(cloudRecordCamera.getStartTime() - 3);
                    }
                } else if (devRecordCamera != null && touchX >= this.recordDurationSeconds - 3) {
                    if (fileNameEmpty) {
                        // Time-based device starts are in milliseconds, so 3 s is 3000; file
                        // offsets and cloud starts use seconds.
                        devRecordCamera.setStartTime(devRecordCamera.getStartTime() - 3000L);
                    } else {
                        devRecordCamera.setOffsetTime(devRecordCamera.getOffsetTime() - 3);
                    }
                }
                this.playRecord(winId);
            }
        } else {
            this.showToast(R.string.common_no_authority);
        }
    }

    /**
     * The check image stays visible only while the window is paused; otherwise it is hidden before
     * the base handling.
     */
    @Override
    public void onNetwork(int winId) {
        ViewUtils2.setVisibility(this.checkImage, PlayState.PAUSE == this.videoView.getPlayState(winId) ? 0 : 4);
        super.onNetwork(winId);
    }

    @Override
    public void onPause2(int winId) {
        this.onVideoAvailable(winId);
    }

    /**
     * 8199 is the message initData posts 500 ms after setup for non-notOpenedDoor alarms; it
     * triggers the picture URL request.
     */
    @Override
    protected void handleHandlerMessage(Message msg) {
        super.handleHandlerMessage(msg);
        if (msg.what == 8199) {
            this.requestPicUrls();
        }

    }

    @Override
    public void onSaveFailed() {
        this.showToast(R.string.mobile_common_bec_common_timeout);
    }

    /**
     * For the current window, the play button shows selected and the check image hides.
     */
    @Override
    public void onVideoAvailable(int winId) {
        if (winId == this.getCurrentWinId()) {
            this.toolBar.setButtonSelected(true, "play");
            this.checkImage.setVisibility(4);
        }

    }

    /**
     * Acts only once a record is set. For cloud sources it reapplies the current speed, enables
     * record and sound only at speed 1 with audio encoding, and syncs the sound button. A source
     * password that differs from the device serial is saved: as the cloud password for cloud
     * sources, or as the device password for device sources. The check image then hides and the
     * encrypt dialog closes.
     */
    @Override
    public void onVolumeChange(int winId) {
        if (!this.hasRecord()) {
            return;
        }

        super.onVolumeChange(winId);
        String sn = this.recordInfo.getDeviceSnCode();
        PlaySource source = this.videoView.getPlayerSource2(winId);
        if (source != null) {
            boolean isCloudRecord = source instanceof CloudRecordCamera;
            boolean isDevRecord = source instanceof DevRecordCamera;
            boolean success;
            if (isCloudRecord) {
                int speed = this.videoView.getPlaySpeed(winId);
                success = speed == 1 && MediaPlayFuncSupportUtils.isAudioEncodeEnabled((DHChannel) this.videoView.getWindowData(winId, "channelInfo"), (DHDevice) this.videoView.getWindowData(winId, "deviceInfo"));
                this.videoView.pauseWindowWithFlag(winId, speed);
                this.toolBar.setButtonEnabled(success, "record");
                this.toolBar.setButtonEnabled(success, "sound");
                this.toolBar.setButtonSelected(this.videoView.isSoundOpened(winId), "sound");
            }

            String password = ((EncryptedSource) source).getPassword();
            if (!sn.equals(password)) {
                if (isCloudRecord) {
                    EllaLiaManager.INSTANCE.getPwdManager().savePwd(sn, password);
                } else if (isDevRecord) {
                    ProviderRouter.getDeviceManagerApi().updateDevicePassword(sn, password);
                }
            }
        }

        ViewUtils2.setVisibility(this.checkImage, 4);
        PlayModuleUtils.dismissEncryptDialogDefault(this.getActivity());
    }

    @Override
    public void onThumbClick(int type) {
        if (101 == type) {
            this.setSoundOn(true);
        } else if (100 == type) {
            this.setSoundOn(false);
        }

    }

    /**
     * Each window selection reconfigures that window's source for the current record via
     * setupPlayer.
     */
    @Override
    public void onWindowSelected(int winId) {
        PlaySource source = this.videoView.getPlayerSource2(winId);
        this.setupPlayer(source);
    }

    /**
     * Opens live preview for the message's channel by its uuid, or shows the deleted toast when
     * the channel is gone.
     */
    @Override
    public void onCheckPreview(int winId) {
        LogUtils.debug(this.TAG, "onCheckPreview");
        if (this.messageInfo == null) {
            return;
        }
        DHChannel channelInfo = ProviderRouter.getDeviceManagerApi().getChannel(this.messageInfo.getDeviceId(), this.messageInfo.getChildId());
        if (channelInfo != null) {
            ProviderRouter.getPlaybackRouter().previewChannel(channelInfo.getUuid());
        }

        if (channelInfo == null) {
            this.showToast(R.string.mobile_common_bec_device_has_deleted);
        }

    }

    /**
     * Stores the drag position on the source without seeking; onSeekStopped seeks or restarts from
     * it. Cloud sources take seconds directly. Device sources with a file name take an offset in
     * seconds. Others take an absolute time in milliseconds from the record start. Example: record
     * start 1 000 000 and touchX 12 give 1 012 000.
     */
    @Override
    public void onProgressUpdated(PlayerCallbackMarker stateBar, int touchX) {
        PlaySource source = this.videoView.getPlayerSource2(this.getCurrentWinId());
        if (source == null) {
            return;
        }

        if (source instanceof CloudRecordCamera) {
            ((CloudRecordCamera) source).setStartTime(touchX);
        } else if (source instanceof DevRecordCamera) {
            DevRecordCamera devSource = (DevRecordCamera) source;
            if (!TextUtils.isEmpty(devSource.getFileName())) {
                devSource.setOffsetTime(touchX);
            } else if (this.recordInfo != null) {
                devSource.setStartTime(this.recordInfo.getStartTime() + touchX * 1000);
            } else {
                devSource.setStartTime(touchX * 1000);
            }
        }

    }

    /**
     * Keeps the sound button in step with the current window's sound state.
     */
    @Override
    public void onXAxis(int winId) {
        if (winId == this.getCurrentWinId()) {
            this.toolBar.setButtonSelected(this.videoView.isSoundOpened(winId), "sound");
        }
    }

    /**
     * Play without a record runs a query that auto-plays; with a record it plays at once. The base
     * class then handles every tag, these two included.
     */
    @Override
    public void onButtonClick(View buttonView, String buttonTag) {
        if (TextUtils.equals(buttonTag, "download")) {
            this.shareAlarm();
        } else if (TextUtils.equals(buttonTag, "play")) {
            if (this.recordInfo == null) {
                this.queryRecords(true);
            } else {
                this.startPlayback();
            }
        }
        super.onButtonClick(buttonView, buttonTag);
    }

    /**
     * setRecordInfo casts getMediaModel() to CloudRecordPresenter, which is the type created here.
     */
    @Override
    protected BasePresenter2 createMediaModel() {
        return new CloudRecordPresenter(this, this.getClass().getSimpleName());
    }

    @Override
    protected void bindTitle(CommonTitle commonTitle) {
        super.bindTitle(commonTitle);
        if (this.messageInfo != null) {
            commonTitle.setTitleTextCenter(this.messageInfo.getName());
        }

    }

    /**
     * Cloud sources refresh the speed icon on every position update.
     */
    @Override
    public void onPosition(int winId, float min, float max) {
        super.onPosition(winId, min, max);
        PlaySource source = this.videoView.getPlayerSource2(winId);
        if (source != null && source instanceof CloudRecordCamera) {
            this.setSpeedIcon(this.videoView.getPlaySpeed(winId));
        }

    }

    /**
     * Reads the setup arguments; with no bundle it stops and messageInfo stays null. Channel
     * capabilities are read inside a try, so a failed lookup keeps the defaults. A record passed
     * as MediaPlayBackRecordItem becomes recordInfo, and the play button then plays it without a
     * query. A notOpenedDoor alarm opens the image viewer at once; any other schedules message
     * 8199 in 500 ms.
     */
    @Override
    protected void initData() {
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("MESSAGE_INFO")) {
            this.messageInfo = (UniAlarmMessageInfo) this.getArguments().getSerializable("MESSAGE_INFO");
        }

        if (bundle.containsKey("is_message_switch_support")) {
            this.messageSwitchSupported = this.getArguments().getBoolean("is_message_switch_support");
        }

        try {
            DHChannel channelInfo = ProviderRouter.getDeviceManagerApi().getChannel(this.messageInfo.getDeviceId(), this.messageInfo.getChildId());
            ProviderRouter.getDeviceManagerApi().getDevice(this.messageInfo.getDeviceId());
            this.localRecordSupported = MediaPlayFuncSupportUtils.isFunctionAvailable(channelInfo, DHDevice.Function.localVideoRecord);
            this.videoRecordSupported = MediaPlayFuncSupportUtils.isFunctionAvailable(channelInfo, DHDevice.Function.videoRecord);
            this.cloudRecordManageSupported = MediaPlayFuncSupportUtils.isFunctionAvailable(channelInfo, DHDevice.Function.cloudRecordManage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.notOpenedDoor = UniAlarmMessageType.notOpenedDoor.name().equalsIgnoreCase(this.messageInfo.getAlarmMessageType());
        if (bundle.containsKey("MediaPlayBackRecordItem")) {
            this.recordInfo = (RecordInfo) this.getArguments().getSerializable("MediaPlayBackRecordItem");
        }

        if (this.notOpenedDoor) {
            this.playAlarmImage();
        } else {
            this.getHandler().sendEmptyMessageDelayed(8199, 500L);
        }
    }

    /**
     * Share starts disabled and dimmed, and download starts off; setRecordInfo enables both for
     * public cloud records.
     */
    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        this.getCommonTitle().setTitleRight(R.drawable.play_module_nav_icon_share_nor_white);
        this.getCommonTitle().setIconEnable(false, 2);
        this.getCommonTitle().getTextViewRight().setAlpha(0.3F);
        this.toolBar.setButtonEnabled(false, "download");
    }

    /**
     * Handles a password typed in the encrypt dialog after the base class. playCode 101, set by
     * onDecode, tries the password on the cover. With no cover URL it closes the dialog and clears
     * the window; otherwise ConfirmPasswordCallback takes over. playCode 102 gives the password to
     * the current source, marks it playable and plays. With a null message the dialog just closes.
     */
    @Override
    public void onPasswordConfirmed(final int winId, String password) {
        super.onPasswordConfirmed(winId, password);
        if (this.messageInfo == null) {
            PlayModuleUtils.dismissEncryptDialogDefault(this.getActivity());
        } else {
            switch (this.playCode) {
                case 101:
                    // getFirstThumbUrl is used here, so a null picture list still falls back to
                    // the message thumbnail.
                    String thumb = this.getFirstThumbUrl();
                    final int currentWinId = this.getCurrentWinId();
                    if (TextUtils.isEmpty(thumb)) {
                        VideoEncryptInputDialog dialog = PlayModuleUtils.getEncryptDialog(this.getActivity());
                        if (dialog != null && dialog.isVisible()) {
                            dialog.hideKeyboard();
                            dialog.showErrorView();
                            dialog.dismiss();
                        }

                        ((MultiPlayerController) this.playerController).clearWindow(currentWinId);
                        ((PlayWindowAdapter) this.playerController).updateRecordButton(currentWinId);
                    } else {
                        ((PlayWindowAdapter) this.playerController).loadCoverImage(currentWinId, thumb, imageLoadingListener, new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(password), this.messageInfo.getDeviceId(), new ConfirmPasswordCallback(this, thumb, currentWinId, winId)));
                    }
                    break;
                case 102:
                    ((EncryptedSource) this.videoView.getPlayerSource2(this.getCurrentWinId())).setPassword(password);
                    this.videoView.putWindowBoolean(this.getCurrentWinId(), "lc.player.property.CAN_PLAY", true);
                    this.videoView.play(this.getCurrentWinId());
            }

        }
    }

    /**
     * Finishes setup once views exist. Orientation 2 (landscape) selects full screen. The record
     * button is refreshed, loading is hidden, any record from the arguments starts through
     * setRecordInfo, and the cover is drawn. Alarms other than notOpenedDoor then query with
     * autoplay. Without arguments it returns early.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        this.fullScreen = this.getResources().getConfiguration().orientation == 2;
        ((PlayWindowAdapter) this.playerController).updateRecordButton(this.getCurrentWinId());
        this.getThumbUrl2(this.messageInfo);
        ((ControlWindowAdapter) this.playerController).setLoadingVisible(this.getCurrentWinId(), false);
        this.setRecordInfo(this.recordInfo);
        this.showCover();
        if (this.getArguments() == null) {
            return;
        }

        if (!this.notOpenedDoor) {
            this.queryRecords(true);
        }

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A visible image viewer handles back first; otherwise the base class decides.
     */
    @Override
    public boolean onBackPressed() {
        BaseFragment fragment = PlayModuleUtils.getVisibleBaseFragment(this.getActivity(), ImageAlarmFragment.class.getSimpleName());
        return fragment != null && fragment.isVisible() ? fragment.onBackPressed() : super.onBackPressed();
    }

    /**
     * Cancels the pending query handler and closes any visible cloud storage alert before the base
     * teardown.
     */
    @Override
    public void onDestroy() {
        if (this.messageHandler != null) {
            this.messageHandler.cancel();
            this.messageHandler = null;
        }

        this.dismissDialog();
        super.onDestroy();
    }

    /**
     * After the current window finishes, the source start is reset for the next play. Cloud
     * sources get 0. Device sources get the record start, or 0 without a record, plus a zero
     * offset. The check image hides and the progress bar stops.
     */
    @Override
    public void onPlayFinished(int winId) {
        if (winId != this.getCurrentWinId()) {
            return;
        } else {
            super.onPlayFinished(winId);
            PlaySource source = this.videoView.getPlayerSource2(this.getCurrentWinId());
            if (source != null) {
                if (source instanceof CloudRecordCamera) {
                    ((CloudRecordCamera) source).setStartTime(0);
                } else if (source instanceof DevRecordCamera) {
                    DevRecordCamera devSource = (DevRecordCamera) source;
                    if (this.recordInfo != null) {
                        devSource.setStartTime(this.recordInfo.getStartTime());
                    } else {
                        devSource.setStartTime(0L);
                    }

                    devSource.setOffsetTime(0);
                }
            }

            ViewUtils2.setVisibility(this.checkImage, 4);
            this.toolBar.stopProgressBar();
        }
    }

    @Override
    public void onPlayerTime(int winId, long timestamp) {
        this.toolBar.setCurrentTime(timestamp);
    }

    /**
     * Without a record, a start request becomes a query that auto-plays the chosen record.
     */
    @Override
    public void onStartPlay(int winId) {
        if (this.recordInfo == null) {
            this.queryRecords(true);
        } else {
            super.onStartPlay(winId);
        }
    }

    /**
     * Index 2 matches the icon index enabled and disabled through setIconEnable(…, 2) elsewhere;
     * it shares the record.
     */
    @Override
    public void onTitleClick(int winId) {
        if (winId == 2) {
            this.shareRecord();
        } else {
            super.onTitleClick(winId);
        }
    }

    /**
     * playCode 101 makes onPasswordConfirmed try the typed password on the cover.
     */
    @Override
    public void onDecode(int winId) {
        this.playCode = 101;
        this.showEncryptPasswordDialog(winId);
    }

    /**
     * Called when the viewer closes on a message. A missing channel or device gives the deleted
     * toast, and a notOpenedDoor message reopens the image viewer. Otherwise the cover reloads,
     * and a password for the same message is applied. If the message changed or no record is set,
     * the fragment switches to it, clears playbackQueried and queries with autoplay.
     */
    @Override
    public void onItemDismissed(UniAlarmMessageInfo messageInfo, boolean isProtected, String password) {
        if (messageInfo == null) {
            return;
        }

        DHChannel channelInfo = ProviderRouter.getDeviceManagerApi().getChannel(messageInfo.getDeviceId(), messageInfo.getChildId());
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(messageInfo.getDeviceId());
        this.notOpenedDoor = UniAlarmMessageType.notOpenedDoor.name().equalsIgnoreCase(messageInfo.getAlarmMessageType());
        if (channelInfo != null && deviceInfo != null) {
            if (this.notOpenedDoor) {
                this.showAlarmImage(messageInfo);
            } else {
                int winId = this.videoView.getSelectedWinID();
                PlayState state = this.videoView.getPlayState(winId);
                // A different message always reloads the cover; the same message reloads unless it
                // is paused or stopped.
                if (!messageInfo.equals(this.messageInfo) || state != PlayState.PAUSE && state != PlayState.STOPPED) {
                    ((ControlWindowAdapter) this.playerController).hideNoRecordView(0);
                    this.loadCover(messageInfo);
                }

                if (messageInfo.equals(this.messageInfo)) {
                    this.applyCloudPassword(password);
                    if (this.recordInfo != null) {
                        return;
                    }
                }

                ((ControlWindowAdapter) this.playerController).setLoadingVisible(this.getCurrentWinId(), false);
                this.playbackQueried = false;
                this.messageInfo = messageInfo;
                this.getCommonTitle().setTitleTextCenter(this.messageInfo.getName());
                this.queryRecords(true);
            }
        } else {
            this.showToast(R.string.mobile_common_bec_device_has_deleted);
        }

    }

    /**
     * Any user data for the current window closes its encrypt dialog; extra is not inspected.
     */
    @Override
    public void onUserData(int winId, String data, int extra) {
        if (winId == this.getCurrentWinId()) {
            switch (extra) {
                default:
                    PlayModuleUtils.dismissEncryptDialog(this.getActivity(), winId);
            }
        }
    }

    /**
     * Redraws the cover and makes the check image visible.
     */
    @Override
    protected void updateMediaControls() {
        this.showCover();
        ViewUtils2.setVisibility(this.checkImage, 0);
    }
}
