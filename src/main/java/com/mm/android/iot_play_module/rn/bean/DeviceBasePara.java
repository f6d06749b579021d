package com.mm.android.iot_play_module.rn.bean;

import com.lc.btl.lf.bean.DataInfo;

/**
 * One device (and channel) of an action: the device, its channel and its product, as the
 * action's JSON names them.
 */
public class DeviceBasePara extends DataInfo {
    public String deviceId;
    public String channelId;
    public String productId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getProductId() {
        return productId;
    }
}
