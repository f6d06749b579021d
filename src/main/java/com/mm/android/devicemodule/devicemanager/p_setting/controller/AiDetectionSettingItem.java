/*
 * Builds the AI detection row on a channel's settings screen and opens a web page for that channel
 * when the row is clicked. The constructor shows the row only if four checks on the channel and
 * app configuration all pass, and fills in the title, hint, icon and arrow. statusHandler turns a
 * strategy-info message into a status label and coloured badge, and forwards view-ready and
 * view-detached to onLoadStart and onLoadFinish. After releaseResources the handler is null.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.HumanAlarmStrategyInfo;

public class AiDetectionSettingItem<T extends DeviceBaseView, F extends DeviceManagerModel2> extends BasePresenter2<T> {

    /**
     * Stays null when the constructor gets no channel. In that case loadState returns at once,
     * while onClick2 still reads from it.
     */
    protected DHChannel channel;

    /**
     * Works through viewRef and only updates the row while the view reports itself active. A
     * message with what == 1 carries a HumanAlarmStrategyInfo in obj; any other what shows the
     * load-failed text.
     */
    protected MessageHandler statusHandler = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewMessage(Message msg) {
            if (!viewRef.get().isViewActive()) {
                return;
            }
            if (msg.what == 1) {
                HumanAlarmStrategyInfo info = (HumanAlarmStrategyInfo) msg.obj;
                // Sets the deactivated text first, so a null info, or a status that is neither
                // using nor expired, leaves this label in place with the background unchanged.
                setting.setValue(viewRef.get().getHostContext().getString(R.string.cloud_storage_deactivated));
                if (info == null) {
                    return;
                }
                if (DHChannel.HumanStrategyStatus.using.name().equalsIgnoreCase(info.getCurrentStrategyStatus())) {
                    // An empty end time leaves endTime at 0, and that 0 is still passed to
                    // DeviceChecks.isExpiringSoon.
                    long endTime = 0;
                    if (!TextUtils.isEmpty(info.getEndTime())) {
                        // Parsed with the pattern yyyyMMdd'T'HHmmss'Z', so the end time is
                        // expected as compact date, a literal T, time and a literal Z.
                        endTime =  DateUtils.parseWithZoneOffset(info.getEndTime(), "yyyyMMdd'T'HHmmss'Z'");
                    }
                    // While the strategy is in use, a soon-expiring end time gets the
                    // about-to-expire text on a red background; otherwise the row gets the in-use
                    // text on a green background.
                    if (DeviceChecks.isExpiringSoon(endTime)) {
                        setting.setValue(viewRef.get().getHostContext().getString(R.string.device_manager_cloud_storage_about_to_expire));
                        setting.setBackground(R.drawable.shape_cloud_service_status_red_bg);
                    } else {
                        setting.setValue(viewRef.get().getHostContext().getString(R.string.device_manager_cloud_storage_using));
                        setting.setBackground(R.drawable.shape_cloud_service_status_green_bg);
                    }

                } else if (DHChannel.HumanStrategyStatus.expired.name().equalsIgnoreCase(info.getCurrentStrategyStatus())) {
                    setting.setValue(viewRef.get().getHostContext().getString(R.string.device_settings_cloud_expired));
                    setting.setBackground(R.drawable.shape_cloud_service_status_red_bg);
                }
            } else {
                setting.setValue(viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
            }
        }

        @Override
        protected void onViewReady() {
            AiDetectionSettingItem.this.onLoadStart();
        }

        @Override
        public void onViewDetached() {
            AiDetectionSettingItem.this.onLoadFinish();
        }
    };

    public AiDetectionSettingItem(T view, DHChannel channel) {
        super(view);
        this.channel = channel;
        // With no channel the constructor returns before setVisible, so the row keeps whatever
        // default the base class gives it.
        if (this.channel == null) return;
        // The row is shown only when senior configuration is enabled, the channel is not shared,
        // the device has the TimingGraphics ability and the AI service is enabled in the function
        // config.
        boolean isShow = DeviceCapabilityHelper.isSeniorConfigureEnabled() && !this.channel.isShared()
                && this.channel.hasAbilityInDevice("TimingGraphics")
                && FunctionConfigProvider.getInstance().isAiServiceEnable();
        setting.setVisible(isShow);

        if (!isShow) {
            return;
        }

        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_setting_ai_detection));
        setting.setTip(viewRef.get().getHostContext().getString(R.string.ai_detection_hint));
        setting.setIconRes(R.drawable.dsetting_icon_cloud_aidetection);
        setting.setArrowVisible(true);
    }

    @Override
    public void loadState() {
        if (channel == null) {
            return;
        }
    }

    @Override
    public void releaseResources() {
        // Cancels the handler and drops its queued callbacks and messages, then nulls it, so a
        // second call does nothing.
        if (statusHandler != null) {
            statusHandler.cancel();
            statusHandler.removeCallbacksAndMessages(null);
            statusHandler = null;
        }
    }

    @Override
    public void onClick2(View v) {
        Bundle bundle = new Bundle();
        // Integer.valueOf parses the channel id string, so a non-numeric id throws
        // NumberFormatException here. The value is then read back and sent on as a string.
        bundle.putInt("CHANNEL_INDEX", Integer.valueOf(channel.getChannelId()));
        bundle.putString("DEVICE_SNCODE", channel.getDeviceId());

        int channelIndex = bundle.getInt("CHANNEL_INDEX");
        String deviceSnCode = bundle.getString("DEVICE_SNCODE");

        // The url comes from the web-view URL provider joined with the device id and channel id.
        // The same ids also go along as DEVICE_SNCODE and CHANNEL_INDEX extras.
        ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                .withString("url", ProviderRouter.getWebViewUrlProvider().joinPath(channel.getDeviceId(), channel.getChannelId()))
                .withString("DEVICE_SNCODE", deviceSnCode)
                .withString("CHANNEL_INDEX", String.valueOf(channelIndex))
                .navigation(viewRef.get().getHostContext());
    }
}
