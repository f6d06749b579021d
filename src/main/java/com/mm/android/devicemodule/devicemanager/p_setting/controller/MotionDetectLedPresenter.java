/*
 * Drives the toggle that lights the LED on motion detection, saved and read as the "inll" ability
 * switch. It counts as supported only when the channel is breathing-light capable and its cached
 * device has the INLL ability. loadState reads the state and onClick2 writes its opposite, each
 * through a BaseViewHandler that replaces and cancels the pending one of its kind;
 * releaseResources clears both. The presenter also listens for "event_message_motion_indicator"
 * from BreathingLightPresenter, so the switch is enabled only while the status light is reported
 * on and support still holds.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Message;
import android.text.TextUtils;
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
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class MotionDetectLedPresenter<T extends DeviceBaseView> extends BasePresenter2<T> {

    /**
     * Set only by applyLedState when a device exists and the feature is supported; both requests
     * target it.
     */
    protected String deviceId;
    protected MessageHandler saveCallback;
    protected MessageHandler loadCallback;
    /**
     * Kept so that onMessageEvent can re-check support; it stays null if the constructor got a
     * null channel.
     */
    private DHChannel channel;

    public MotionDetectLedPresenter(T baseView, DHChannel channel) {
        super(baseView);

        if (channel == null) return;

        this.channel = channel;
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        // A channel whose device is missing from the cache is treated as not supporting the switch.
        boolean supportStatusLight = DeviceCapabilityHelper.isBreathingLightChannel(channel) && device != null && device.hasAbility("INLL");
        // Content is hidden whenever DeviceChecks reports the device or the channel offline.
        setting.setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, channel));

        applyLedState(supportStatusLight, device);

        // Same editing rule as the status light: an owned channel is always editable, and a shared
        // one only with the configure function.
        boolean mainStatus = !channel.isShared() || DeviceChecks.channelHasFunction(channel, DHDevice.Function.configure.name());
        setting.setDisabled(mainStatus ? false : true);
    }

    @Override
    public void onClick2(View v) {
        // Cancel any earlier save that is still pending, so that only the latest click's reply
        // updates the row.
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
                // Success shows the save-success message first; with arg1 3072 the error text
                // follows as well, and in both cases the state flips, but no event is posted from
                // here.
                if (msg.what == 1 || msg.arg1 == 3072) {
                    viewRef.get().showMessage(R.string.device_manager_save_success);

                    if (msg.arg1 == 3072) {
                        viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                    }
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

        // Tip visibility is the on/off value, so the request asks for its opposite.
        ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(deviceId, DHDevice.AbilitysSwitch.inll.name(), !setting.isTipVisible(), saveCallback);
    }



    @Override
    public void loadState() {
        // Cancel any pending read, so that a stale reply can't overwrite a newer one.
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
                if (msg.what == 1) {
                    // msg.obj must be a Boolean for this cast; unlike the status light presenter,
                    // no event is posted.
                    boolean isOpen = (boolean) msg.obj;
                    setting.setTipVisible(isOpen);
                } else {
                    // A failed read shows the load-failed tip and disables the row.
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
        // Reads the current state of the inll switch for this device.
        ProviderRouter.getDeviceGroupApi().updateCollectionPoint(deviceId, DHDevice.AbilitysSwitch.inll.name(), loadCallback);
    }

    @Override
    public void releaseResources() {
        BaseHandler callback = saveCallback;
        // Both handlers are cancelled and their queued messages dropped before the fields are
        // cleared.
        if (callback != null) {
            callback.cancel();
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

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        // An event with this message is cast to ActionEvent and its extras read; if the boolean
        // key is absent, Bundle.getBoolean yields false, which disables the switch.
        if (TextUtils.equals(event.getMessage(), "event_message_motion_indicator")) {
            ActionEvent actionEvent = (ActionEvent) event;
            boolean isShowMotionIndicator = actionEvent.getExtras().getBoolean("is_show_motion_indicator");

            if (setting == null || channel == null) {
                return;
            }
            // Support is recomputed from the current cache with the constructor's rule; for
            // example, light on but device without INLL still gives setSwitchEnabled(false).
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
            boolean supportStatusLight = DeviceCapabilityHelper.isBreathingLightChannel(channel) && device != null && device.hasAbility("INLL");
            setting.setSwitchEnabled(isShowMotionIndicator && supportStatusLight);
        }
    }

    /**
     * Enablement and visibility are applied even with a null device, and the constructor's rule
     * already makes support false in that case.
     */
    protected void applyLedState(boolean supportLedMode, DHDevice device) {
        setting.setSwitchEnabled(supportLedMode).setVisible(supportLedMode);
        // With no device, deviceId stays unset.
        if (null == device || !supportLedMode) return;

        // Title and icon are set only for a supported feature with a known device.
        deviceId = device.getDeviceId();
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_detail_more_active_led_on_detection));
        setting.setType(R.drawable.dsetting_icon_ds_activateled_on_detection);
    }
}
