package com.mm.android.devicemodule.devicemanager.dispatch.model;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Request data of a device action: the device and, where the action concerns one, its channel.
 */
public class DeviceBaseParam extends DataInfo {

    public String deviceId;
    public String channelId;
    /** Whether the action is about a sub device (a channel of the device) rather than the device. */
    public boolean isSubDevice;

    public String getDeviceId() {
        return deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isSubDevice() {
        return isSubDevice;
    }
}
