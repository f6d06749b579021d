package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Identifies the device (and, for IoT devices, its product and channel) a device action such as
 * deletion refers to.
 */
public class DeviceDeletInfo extends DataInfo {

    public String deviceId;
    public String productId;
    public String channelId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getProductId() {
        return productId;
    }
}
