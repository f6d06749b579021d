/*
 * Holds the device and channel a stream screen works on and hands them to views through
 * DeviceChannelProvider. restoreMainState rebuilds channel from the saved bundle, copies its ids
 * into the inherited deviceId and channelId, and then looks up device by deviceId. It reports true
 * only when both were found. isMainEnabled asks DeviceChecks whether that device or channel is
 * offline.
 */
package com.mm.android.devicemodule.presenter2;

import android.os.Bundle;

import com.mm.android.devicemodule.devicemanager.constract.DeviceChannelProvider;
import com.mm.android.devicemodule.devicemanager.constract.ExtendedStreamView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class ChannelDevicePresenter<T extends ExtendedStreamView, F extends DeviceManagerModel2> extends DeviceAddPresenter<T, F>
        implements DeviceChannelProvider {
    protected DHDevice device;
    protected DHChannel channel;

    public ChannelDevicePresenter(T view) {
        super(view);
    }

    @Override
    public boolean isMainEnabled() {
        // Looks the device up again by deviceId on each call instead of using the cached device
        // field.
        return DeviceChecks.isOfflineDeviceOrChannel(ProviderRouter.getDeviceManagerApi().getDevice(deviceId), channel);
    }

    @Override
    public DHDevice getDeviceInfo() {
        return device;
    }

    @Override
    public DHChannel getChannelInfo() {
        return channel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean restoreMainState(Bundle savedInstanceState) {
        // The parent restore runs first; a channel found in the bundle then overrides any deviceId
        // and channelId the parent set.
        super.restoreMainState(savedInstanceState);
        if (savedInstanceState != null) {
            channel = (DHChannel) savedInstanceState.getSerializable("DHCHANNEL_INFO");
            if (channel != null) {
                deviceId = channel.getDeviceId();
                channelId = channel.getChannelId();
            }
        }
        // Runs even with a null bundle, using whatever deviceId the parent left, so device can be
        // found while channel stays null and the result is still false.
        device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        return channel != null && device != null;
    }
}
