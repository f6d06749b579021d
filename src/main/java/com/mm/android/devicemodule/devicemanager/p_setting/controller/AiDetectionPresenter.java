/*
 * Drives the settings row for a channel's humanAlarmStrategy right. The constructor decides
 * whether the row is visible and fills in its title, image and icon from the channel's VAS rights.
 * A click opens the configuration page when the right is currently supported. Otherwise it shows
 * an upgrade dialog, whose Learn more button opens a page built from the channel's storage
 * strategy status and the right's grade. The StringListEvent handler replaces the held channel
 * with a fresh copy from the device manager, so later clicks read current rights and status.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.base.util.ActivityStack;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.eventbus.event.StringListEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiDetectionPresenter<V extends DeviceBaseView, M extends DeviceManagerModel2> extends BasePresenter2<V> {
    /**
     * Channel the row describes. The constructor leaves the row untouched when it is null, and
     * onCloudStorageOpened reassigns it.
     */
    protected DHChannel channel;

    public AiDetectionPresenter(V view, DHChannel channel) {
        super(view);
        this.channel = channel;
        // With no channel, no visibility, title or icon is set, so the row keeps its default
        // state.
        if (channel == null) {
            return;
        }

        boolean supportEnable = false;
        // The row is shown only when all three hold: the channel has a humanAlarmStrategy right,
        // DeviceCapabilityHelper reports senior configure enabled, and the channel is not shared.
        if (channel.getVasRight(VasRight.VasSupportRight.RightType.humanAlarmStrategy) != null && DeviceCapabilityHelper.isSeniorConfigureEnabled() && !this.channel.isShared()) {
            supportEnable = true;
        }
        setting.setVisible(supportEnable);
        if (!supportEnable) {
            return;
        }
        // Without a rights list there is no picture to look up, so only the title is set.
        if (this.channel == null || this.channel.getVasRights() == null || this.channel.getVasRights().getVarSupportRights() == null) {
            setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_setting_ai_detection));
        } else {
            VasRight.VasSupportRight vasRight = null;
            // The loop keeps scanning after a match, so if several rights share the type name
            // (compared ignoring case), the last one wins.
            for (VasRight.VasSupportRight right : this.channel.getVasRights().getVarSupportRights()) {
                if (right.getRightType().equalsIgnoreCase(VasRight.VasSupportRight.RightType.humanAlarmStrategy.name())) {
                    vasRight = right;
                }
            }
            // Starts as an empty string and is replaced only by a non-empty picture, so
            // setTitleAndImage always receives a non-null value.
            String rightPic = "";
            if (null != vasRight && !TextUtils.isEmpty(vasRight.getRightPic())) {
                rightPic = vasRight.getRightPic();
            }
            setting.setTitleAndImage(viewRef.get().getHostContext().getString(R.string.device_setting_ai_detection), rightPic);
        }
        setting.setIconRes(R.drawable.dsetting_icon_cloud_aidetection);

        // The row is a navigation entry: an arrow and no toggle switch.
        setting.setArrowVisible(true);
        setting.setSwitchVisible(false);
    }


    /**
     * The row needs no remote state; all its content is set in the constructor.
     */
    @Override
    public void loadState() {
        if (channel == null) {
            return;
        }
    }

    @Override
    public void releaseResources() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick2(View view) {
        Bundle setBundle = new Bundle();
        // channel must be non-null here, and its channel id must parse as an int (for example "0"
        // gives 0), or Integer.valueOf throws NumberFormatException.
        setBundle.putInt("CHANNEL_INDEX", Integer.valueOf(channel.getChannelId()));
        setBundle.putString("DEVICE_SNCODE", channel.getDeviceId());
        setBundle.getInt("CHANNEL_INDEX");
        setBundle.getString("DEVICE_SNCODE");
        VasRight.VasSupportRight right = channel.getVasRight(VasRight.VasSupportRight.RightType.humanAlarmStrategy);
        // Without the right there is nothing to open, but the click is still reported to the
        // tracker, as on the normal path at the end.
        if (right == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // A currently supported right goes straight to its configuration page; otherwise the user
        // is offered an upgrade for the grade named by the right.
        if (right.isCurrentSupport()) {
            // The URL comes from the web view URL provider with the fixed "human" key. A URL with
            // the custom scheme is dispatched as an in-app action on the top activity; anything
            // else loads in the web view activity through ARouter.
            String url = ProviderRouter.getWebViewUrlProvider().decryptPayload(channel.getDeviceId(), channel.getChannelId(), "human");
            if (url.startsWith("imou://")) {
                ActionHelper.doAction(ActivityStack.getTopActivity(), url);
            } else {
                // The page gets the device serial and channel index as extras and shows help
                // unless the user provider hides it. It is started for a result with request code
                // 0x0000D6, so the host context must be an Activity.
                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").withString("url", url).withString("DEVICE_SNCODE", channel.getDeviceId()).withString("CHANNEL_INDEX", channel.getChannelId()).withBoolean("HELP", !ProviderRouter.getUserProvider().isHelpHidden()).withString("HELP_URL", ProviderRouter.getWebViewUrlProvider().getServerAddress()).navigation((Activity) viewRef.get().getHostContext(), 0x0000D6);

            }
        } else {
            String grade = right.getImouProtectGrade();
            showVipUpgradeDialog(grade);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs on the main thread for any StringListEvent. It reloads the channel by its device and
     * channel id, so the rights and storage status read on the next click are current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudStorageOpened(StringListEvent cloudStorageEvent) {
        LogUtils.debug("225650","CloudStorageChangeEvent...."+cloudStorageEvent);
        channel = ProviderRouter.getDeviceManagerApi().getChannel(channel.getDeviceId(), channel.getChannelId());
    }

    /**
     * Only the right button has a listener; Cancel just closes the dialog. The host context must
     * be a FragmentActivity, because the dialog is shown through its support fragment manager.
     */
    public void showVipUpgradeDialog(String grade) {
        new LCAlertDialog.Builder(viewRef.get().getHostContext())
                .setTitle(R.string.common_notice)
                .setMessage(R.string.device_setting_image_meassage_vip_popup)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_learn_more_button, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean checkBoxStatus) {
                        dialog.dismiss();
                        String url;
                        // Channels whose storage strategy status is using or soonExpire get a URL
                        // from hashParams; all others get one from signRequest, and both calls
                        // take the grade. The comparison ignores case, so "SoonExpire" also
                        // matches.
                        if (DHChannel.StorageStatus.using.name().equalsIgnoreCase(channel.getStorageStrategyStatus()) || DHChannel.StorageStatus.soonExpire.name().equalsIgnoreCase(channel.getStorageStrategyStatus())) {
                            url = ProviderRouter.getWebViewUrlProvider().hashParams(channel.getDeviceId(), channel.getChannelId(), grade);

                        } else {
                            url = ProviderRouter.getWebViewUrlProvider().signRequest(channel.getDeviceId(), channel.getChannelId(), grade);
                        }
                        // For a custom-scheme URL, the ### placeholder is filled with the AI
                        // detection entry constant, and loading stays visible until the action
                        // reports success or failure.
                        if (url.startsWith("imou://")) {
                            viewRef.get().showLoading4();
                            url = url.replace("###", com.mm.android.mobilecommon.common.CommonConstants.channelDetailAiDetect);
                            com.lc.lib.dispatch.util.ActionHelper.doAction((Activity) viewRef.get().getHostContext(), url, new com.lc.lib.dispatch.callback.Callback<Object>() {
                                @Override
                                public void onFail(String code, String msg) {
                                    viewRef.get().hideLoading();
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    viewRef.get().hideLoading();
                                }
                            });
                        } else {
                            // Web URLs instead get the entry constant appended as an enter_from
                            // parameter. The & separator expects the URL to already carry a query
                            // string.
                            url = url + "&enter_from=" + com.mm.android.mobilecommon.common.CommonConstants.channelDetailAiDetect;
                            // Unlike the direct path in onClick2, help is shown here only when the
                            // app config is the base type and help is not hidden.
                            ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").withString("url", url).withString("DEVICE_SNCODE", channel.getDeviceId()).withString("CHANNEL_INDEX", channel.getChannelId()).withBoolean("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isHelpHidden()).withString("HELP_URL", ProviderRouter.getWebViewUrlProvider().getServerAddress()).navigation((Activity) viewRef.get().getHostContext(), 0x0000D6);
                        }

                    }
                })
                .build().show(((FragmentActivity)viewRef.get().getHostContext()).getSupportFragmentManager(), null);
    }

}
