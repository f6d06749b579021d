package com.mm.android.devicemodule.devicemanager.dispatch.model;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Request data of a device action: the device and, where the action concerns one, its channel.
 */
public class DeviceBaseParam extends DataInfo {

    public String deviceId;
    public String channelId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getChannelId() {
        return channelId;
    }
}
