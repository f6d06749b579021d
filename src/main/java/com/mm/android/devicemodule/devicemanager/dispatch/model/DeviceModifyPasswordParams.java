/*
 * Mutable parameter bag, extending DataInfo, holding the device, product, iot and channel
 * identifiers together with a new password value. Fields are public, and the getters and setters
 * pass values through unchanged.
 */
package com.mm.android.devicemodule.devicemanager.dispatch.model;

import com.lc.btl.lf.bean.DataInfo;

public class DeviceModifyPasswordParams extends DataInfo {

    public String deviceId;
    public String productId;
    public String iot;
    public String channelId;
    public String newPassword;

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIot() {
        return iot;
    }

    public String getNewPassword() {
        return newPassword;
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

    public void setIot(String iot) {
        this.iot = iot;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Masks newPassword: it prints *** when a value is set and null when it is not, so the
     * password text itself never appears in this string, while the other four fields print as-is.
     */
    @Override
    public String toString() {
        return "DeviceModifyPasswordParams{" +
                "deviceId='" + deviceId + '\'' +
                ", productId='" + productId + '\'' +
                ", iot='" + iot + '\'' +
                ", channelId='" + channelId + '\'' +
                ", newPassword='" + (newPassword == null ? null : "***") + '\'' +
                '}';
    }
}
