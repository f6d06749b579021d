package com.mm.android.mobilecommon.helper;

import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;

/**
 * Device-type questions asked by the home-page device tiles.
 */
public class DeviceTypeHelper {

    /** Doorbells get the bell icon on the small tiles. */
    public static boolean isBellDevice(DHDevice device) {
        return DeviceChecks.isDoorbellDevice(device);
    }

    /** The offline layer is shown for a device whose status is offline. */
    public static boolean shouldShowOffline(DHDevice device) {
        return DeviceChecks.isOfflineDevice(device);
    }

    /** A device supports channels when it carries a channel list (possibly empty). */
    public static boolean supportsChannels(DHDevice device) {
        return device != null && device.getChannels() != null;
    }

    /** NVRs (by catalog) show no per-channel upgrade badge and no cloud space. */
    public static boolean isNvr(DHDevice device) {
        return device != null && DHDevice.DeviceCatalog.NVR.name().equals(device.getCatalog());
    }

    /** A device whose tile lists several channels. */
    public static boolean isMultiChannelDevice(DHDevice device) {
        return DeviceChecks.isMultiChannelDevice(device);
    }

    /**
     * Whether the named function is open on the channel: always on an own channel, on a shared one
     * only when it was shared with that function.
     */
    public static boolean hasFunction(DHChannel channel, String function) {
        return DeviceChecks.channelHasFunction(channel, function);
    }

    /** Uuid of a channel as the player knows it, for the given play type (1 shared, 4 own). */
    public static String getChannelUuid(String deviceId, String channelId, int playType) {
        return DeviceCodeUtils.buildUuid(deviceId, channelId, String.valueOf(playType));
    }
}
