package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Action parameters naming one device: its device id, channel id and (for IoT devices) product id.
 */
public class DeviceBaseInfo extends DataInfo {

    private String deviceId;
    private String channelId;
    private String productId;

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
