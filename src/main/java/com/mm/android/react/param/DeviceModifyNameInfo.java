/*
 * Parameters for renaming a device channel: channel, device and product ids plus the new name. The
 * fields are public and also exposed through plain getters and setters, so both routes read and
 * write the same values.
 */
package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

public class DeviceModifyNameInfo extends DataInfo {

    public String channelId;
    public String deviceId;
    public String newName;
    /**
     * 产品id
     */
    public String productId;

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getNewName() {
        return newName;
    }

    public String getProductId() {
        return productId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
