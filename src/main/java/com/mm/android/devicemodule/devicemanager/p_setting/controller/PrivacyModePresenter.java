/*
 * Drives the privacy mode switch for a channel, which turns the channel's closeCamera ability on
 * or off. The constructor shows the row only for channels with the close-camera ability and sets
 * its locked, enabled and checked states from the channel and its device. onCreate restores the
 * checked state from a saved bundle, and onViewReady performs the toggle: it targets the opposite
 * of the current check, asks for confirmation before enabling, and sends the request with a new
 * handler. On success the handler updates the switch, the channel's camera status, the device
 * manager cache, and posts a refresh event for the device. releaseResources cancels the pending
 * handler.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

public class PrivacyModePresenter<T extends DeviceBaseView> extends BasePresenter2<T> {

    protected DHChannel channel;
    protected MessageHandler requestCallback;

    public PrivacyModePresenter(T view, DHChannel channel) {
        super(view);
        this.channel = channel;
        if (channel == null) {
            return;
        }
        // If the device is not known to the device manager, the constructor returns before
        // visibility or any other row state is set.
        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (dhDevice == null) {
            return;
        }
        boolean isVisible = DeviceCapabilityHelper.hasCloseCameraAbility(this.channel);
        setting.setVisible(isVisible);
        if (!isVisible) {
            return;
        }
        // A shared channel is locked unless it grants the configure function, so sharers without
        // that right can't toggle.
        boolean isLocked = channel.isShared() && !DeviceChecks.channelHasFunction(channel, DHDevice.Function.configure.name());
        setting.setDisabled(isLocked);
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.privacy_mode));
        // The switch is usable only when neither the device nor the channel is offline.
        setting.setSwitchEnabled(!DeviceChecks.isOfflineDeviceOrChannel(dhDevice, this.channel));
        setting.setDescription(viewRef.get().getHostContext().getString(R.string.privacy_mode_hint));
        setting.setIconRes(R.drawable.dsetting_icon_ds_privacymode);
        // The switch is checked exactly when the stored camera status is on, ignoring case.
        setting.setSwitchChecked(DHChannel.CameraStatus.on.name().equalsIgnoreCase(this.channel.getCameraStatus()));
    }

    @Override
    public void loadState() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All three keys and a non-null channel are required, and the ids must match this channel
        // ignoring case, so saved state from another channel is ignored.
        if (null != savedInstanceState && savedInstanceState.containsKey("DEVICE_SETTING_RESPONSE_DATA") && savedInstanceState.containsKey("channel_id") && savedInstanceState.containsKey("device_id") && channel != null) {
            String channelId = savedInstanceState.getString("channel_id");
            String deviceId = savedInstanceState.getString("device_id");
            if (channel.getDeviceId().equalsIgnoreCase(deviceId) && channel.getChannelId().equalsIgnoreCase(channelId)) {
                boolean checked = savedInstanceState.getBoolean("DEVICE_SETTING_RESPONSE_DATA");
                setting.setSwitchChecked(checked);
            }
        }
    }

    @Override
    public void onViewReady(View view) {
        if (channel == null) {
            return;
        }
        // Any handler from an earlier toggle is cancelled first, so its late reply can't overwrite
        // the result of this one.
        if (requestCallback != null) {
            requestCallback.cancel();
            requestCallback = null;
        }
        // The target is fixed when the tap is handled: an unchecked switch gives enable true,
        // sends closeCamera true, and on success checks the switch and stores camera status on.
        final boolean enable = !setting.isChecked();
        requestCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // Only what == 1 with a true Boolean counts as success; a false result or any
                // other message shows the network error and leaves the switch untouched.
                if (msg.what == 1) {
                    boolean result = ((Boolean) msg.obj).booleanValue();
                    if (result) {
                        setting.setSwitchChecked(enable);
                        channel.setCameraStatus(enable ? DHChannel.CameraStatus.on.name() : DHChannel.CameraStatus.off.name());
                        // The new status is written to the device manager cache before the refresh
                        // event is posted for the device id, so listeners that reload from the
                        // cache see it.
                        ProviderRouter.getDeviceManagerApi().updateCameraStatus(channel.getDeviceId(), channel.getChannelId(), channel.getCameraStatus());
                        ActionEvent event = new ActionEvent(ActionEvent.refreshSingleDeviceByIdCacheAction);
                        Bundle bundle = new Bundle();
                        bundle.putString("device_id", channel.getDeviceId());
                        event.setExtras(bundle);
                        EventBus.getDefault().post(event);
                    } else {
                        viewRef.get().showMessage(R.string.mobile_common_bec_common_network_unusual);
                    }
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
        if (enable) {
            // Enabling waits for the dialog: the first listener sends the request, and the second
            // puts the switch back to the channel's stored status.
            showConfirmDialog(viewRef.get().getHostContext().getString(R.string.common_hint), viewRef.get().getHostContext().getString(R.string.device_manager_camera_cover_open_tip), new LCAlertDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(LCAlertDialog dialog, int which, boolean checkStatus) {
                    ProviderRouter.getDeviceGroupApi().setChannelAbilityStatus(channel.getDeviceId(), channel.getChannelId(), DHDevice.AbilitysSwitch.closeCamera.name(), true, requestCallback);
                }
            }, new LCAlertDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(LCAlertDialog dialog, int which, boolean checkStatus) {
                    setting.setSwitchChecked(DHChannel.CameraStatus.on.name().equalsIgnoreCase(channel.getCameraStatus()));
                }
            });
        } else {
            // Disabling sends the request right away, with no dialog.
            ProviderRouter.getDeviceGroupApi().setChannelAbilityStatus(channel.getDeviceId(), channel.getChannelId(), DHDevice.AbilitysSwitch.closeCamera.name(), false, requestCallback);
        }
    }

    @Override
    public void releaseResources() {
        // Pending messages are removed and the handler is nulled, so a reply arriving after
        // release is not delivered.
        if (requestCallback != null) {
            requestCallback.cancel();
            requestCallback.removeCallbacksAndMessages(null);
            requestCallback = null;
        }
    }
}
