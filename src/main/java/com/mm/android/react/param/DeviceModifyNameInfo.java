package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

/**
 * The fields are public and are also exposed through accessors, and both routes read and write the
 * same field. Every value starts null.
 */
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

    public void setChannelId(String str) {
        this.channelId = str;
    }

    public void setDeviceId(String str) {
        this.deviceId = str;
    }

    public void setNewName(String str) {
        this.newName = str;
    }

    public void setProductId(String str) {
        this.productId = str;
    }
}
