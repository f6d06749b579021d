/*
 * Drives one toggle row in a device settings list for the status light. The constructors use the
 * channel or device capability to decide whether the inherited setting is shown, visible and
 * editable. loadState reads the current switch state, and onClick2 sends the opposite of the
 * displayed state; each reply arrives through a BaseViewHandler held in loadCallback or
 * saveCallback. A new request cancels the pending handler of the same kind, and releaseResources
 * cancels and clears both. After a load or an applied save, the new state is posted on EventBus as
 * "event_message_motion_indicator", and MotionDetectLedPresenter listens for it.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

public class BreathingLightPresenter<T extends DeviceBaseView> extends BasePresenter2<T> {

    /**
     * Set only by applyStatusLed when a device exists and the light is supported, otherwise null;
     * both the read and the write requests target it.
     */
    protected String deviceId;
    /**
     * Pending handlers, at most one of each kind; each is replaced on every new request and
     * cleared on release.
     */
    protected MessageHandler saveCallback;
    protected MessageHandler loadCallback;

    public BreathingLightPresenter(T baseView, DHChannel channel) {
        super(baseView);

        // With a null channel the setting keeps the base presenter's defaults.
        if (channel == null) return;

        boolean supportStatusLight = DeviceCapabilityHelper.isBreathingLightChannel(channel);
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        // Content is hidden whenever DeviceChecks reports the device or the channel offline.
        setting.setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, channel));

        applyStatusLed(supportStatusLight, device);

        // An owned channel is always editable, and a shared one only when it carries the configure
        // function; for example, shared without configure gives mainStatus false, so
        // setDisabled(true).
        boolean mainStatus = !channel.isShared() || DeviceChecks.channelHasFunction(channel, DHDevice.Function.configure.name());
        setting.setDisabled(mainStatus ? false : true);
    }


    /**
     * The bundle key and message string must match what MotionDetectLedPresenter.onMessageEvent
     * reads, or its switch never follows this light.
     */
    private void postMotionIndicatorEvent(boolean isShowMotionIndicator) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_show_motion_indicator", isShowMotionIndicator);
        ActionEvent actionEvent = new ActionEvent("event_message_motion_indicator", bundle);
        EventBus.getDefault().post(actionEvent);
    }

    @Override
    public void onClick2(View v) {
        // Cancel any earlier save that is still pending, so that only the reply to the latest
        // click updates the row.
        BaseHandler callback = saveCallback;
        if (callback != null) {
            callback.cancel();
            saveCallback = null;
        }
        saveCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // 网络回来可能为时已晚，页面已销毁，不能再获取viewRef中的数据
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // what == 1 is success; arg1 == 3072 is also treated as applied, so, for example,
                // what=0 with arg1=3072 shows that error text but still flips the state and posts
                // the event.
                if (msg.what == 1 || msg.arg1 == 3072) {

                    if (msg.arg1 == 3072) {
                        viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                    }
                    // The event carries the negated value before setTipVisible flips it, so the
                    // event and the row end up holding the same state.
                    postMotionIndicatorEvent(!setting.isTipVisible());
                    setting.setTipVisible(!setting.isTipVisible());
                } else {
                    viewRef.get().showMessage(R.string.mobile_common_bec_common_network_unusual);
                }
            }

            @Override
            protected void onViewReady() {
                enableSetting();
            }

            @Override
            public void onViewDetached() {
                disableSetting();
            }
        };

        // Tip visibility doubles as the on/off value, so the request asks for its opposite.
        ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(deviceId, DHDevice.AbilitysSwitch.breathingLight.name(), !setting.isTipVisible(), saveCallback);
    }


    @Override
    public void loadState() {

        BaseHandler callback = loadCallback;
        if (callback != null) {
            callback.cancel();
            loadCallback = null;
        }

        loadCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // 网络回来可能为时已晚，页面已销毁，不能再获取viewRef中的数据
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // On success msg.obj is cast to boolean, so the reply must carry a Boolean.
                if (msg.what == 1) {
                    boolean isOpen = (boolean) msg.obj;
                    setting.setTipVisible(isOpen);

                    postMotionIndicatorEvent(isOpen);
                } else {
                    // A failed read shows the load-failed tip and disables the row, so the user
                    // can't toggle from an unknown state.
                    setting.setTip(viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
                    setting.setDisabled(true);
                }
            }

            @Override
            protected void onViewReady() {
                enableSetting();
            }

            @Override
            public void onViewDetached() {
                disableSetting();
            }
        };

        // updateCollectionPoint serves here as the read of the breathingLight switch state.
        ProviderRouter.getDeviceGroupApi().updateCollectionPoint(deviceId, DHDevice.AbilitysSwitch.breathingLight.name(), loadCallback);
    }

    @Override
    public void releaseResources() {
        BaseHandler callback = saveCallback;
        if (callback != null) {
            callback.cancel();
            // removeCallbacksAndMessages(null) also drops any reply already queued, so nothing
            // reaches the view after release.
            callback.removeCallbacksAndMessages(null);
            saveCallback = null;
        }
        callback = loadCallback;
        if (callback != null) {
            callback.cancel();
            callback.removeCallbacksAndMessages(null);
            loadCallback = null;
        }
    }

    /**
     * With no device, nothing is changed; when the light is unsupported, the switch is disabled
     * and the row hidden, and deviceId stays null.
     */
    protected void applyStatusLed(boolean supportLedMode, DHDevice device) {
        if (null == device) return;
        setting.setSwitchEnabled(supportLedMode).setVisible(supportLedMode);
        if (!supportLedMode) return;
        deviceId = device.getDeviceId();
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.status_led));
        setting.setType(R.drawable.dsetting_icon_erji_dlight);
    }

    /**
     * The device-level constructor has no shared or configure check, so the disabled state stays
     * at the base default.
     */
    public BreathingLightPresenter(T baseView, DHDevice device) {
        super(baseView);

        if (device == null) return;

        boolean supportStatusLight = DeviceCapabilityHelper.isBreathingLightDevice(device);

        setting.setContentVisible(!device.isOffline());

        applyStatusLed(supportStatusLight, device);
    }
}
