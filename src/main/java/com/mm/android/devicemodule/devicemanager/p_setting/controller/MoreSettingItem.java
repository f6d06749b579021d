/*
 * Builds the "more settings" row, which opens DeviceMoreSettingActivity for either a whole device
 * or a single channel. Each constructor sets a visibility rule, the title, the icon, category 219
 * and an extras bundle: DHDEVICE_INFO for a device and DHCHANNEL_INFO for a channel, so the
 * activity receives one or the other. The row holds no handler or model, so loadState and
 * releaseResources have nothing to do.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.content.Intent;
import android.os.Bundle;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.p_moresetting.DeviceMoreSettingActivity;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class MoreSettingItem<T extends com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView> extends BasePresenter2<T> {

    public MoreSettingItem(T view, DHDevice device) {
        super(view);
        if (device == null) {
            return;
        }
        // For a device, the row shows if any one of the six capability checks passes, such as
        // motion ability, alarm bell, reboot, time setting, time format or compatible mode.
        boolean isShow = DeviceCapabilityHelper.isMotionAbility(device)
                || DeviceCapabilityHelper.hasAlarmBellAp(device)
                || DeviceCapabilityHelper.canRebootDevice(device)
                || DeviceCapabilityHelper.hasTimeSettingSupport(device)
                || DeviceCapabilityHelper.hasTimeFormatAbility(device)
                || DeviceCapabilityHelper.isCompatibleMode(device.getDeviceId());

        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_manager_more_setting));
        setting.setIconRes(R.drawable.dsetting_icon_ds_more);
        setting.setVisible(isShow);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHDEVICE_INFO", device);
        setting.setExtras(bundle);
        setting.setTargetClass(DeviceMoreSettingActivity.class);
        setting.setCategoryId(219);
    }

    /**
     * Looks up the owning device through the device manager API. A null channel, or no device for
     * its id, returns before anything on the row is set.
     */
    public MoreSettingItem(T view, DHChannel channel) {
        super(view);
        if (channel == null) {
            return;
        }
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (device == null) {
            return;
        }

        boolean isMultiChannelDevice = DeviceChecks.isMultiChannelDevice(device);

        boolean hasAudibleAlarm = DeviceCapabilityHelper.hasAlarmBellAp(device);
        boolean canShow = (hasAudibleAlarm
                || DeviceCapabilityHelper.canRebootChannel(channel)
                || DeviceCapabilityHelper.hasPlaySoundAbility(channel)
                || DeviceCapabilityHelper.isBreathingLightChannel(channel)
                || DeviceCapabilityHelper.hasTimeSettingChannel(channel)
                || DeviceCapabilityHelper.hasSingleChannelTimeFormat(channel)
                || DeviceCapabilityHelper.hasInfraredLightAbility(device));

        boolean deviceConfigChannel = DeviceCapabilityHelper.supportsDeviceConfigChannel(channel);

        // On a multi-channel device only the device-config-channel check counts. For example, a
        // channel with an alarm bell but no device-config channel is hidden there, yet the same
        // capabilities on a single-channel device show the row.
        if (isMultiChannelDevice) {
            canShow = deviceConfigChannel;
        } else {
            // For a single-channel device this works out to canShow || deviceConfigChannel.
            if (!canShow && !deviceConfigChannel) {
                canShow = false;
            } else {
                canShow = true;
            }
        }

        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_manager_more_setting));
        setting.setIconRes(R.drawable.dsetting_icon_ds_more);
        setting.setVisible(canShow);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHCHANNEL_INFO", channel);
        setting.setExtras(bundle);
        setting.setTargetClass(DeviceMoreSettingActivity.class);

        setting.setCategoryId(219);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadState() {

    }

    @Override
    public void releaseResources() {

    }
}
