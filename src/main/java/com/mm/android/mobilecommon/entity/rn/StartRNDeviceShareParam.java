/*
 * Carries device details for sharing: channel and device ids, catalog, model name, product and
 * shared ids, plus flags for Bluetooth and phone support. It implements Serializable instead of
 * extending DataInfo, so it can go where a Serializable is required. As the T of
 * StartRNDeviceShareModule, it would be turned into JSON by Gson in getUrl.
 */
package com.mm.android.mobilecommon.entity.rn;

import java.io.Serializable;

public class StartRNDeviceShareParam implements Serializable {
    private String channelId;
    private String devCatalog;
    private String deviceId;
    private String deviceModelName;
    /**
     * The accessors are isDeviceBluetooth and setDeviceBluetooth. Gson reads fields rather than
     * accessors, so the JSON key is isDeviceBluetooth.
     */
    private boolean isDeviceBluetooth;
    private String productId;
    private String sharedId;
    /**
     * Both boolean flags default to false until set.
     */
    private boolean supportPhone;


    public String getChannelId() {
        return this.channelId;
    }

    public String getDevCatalog() {
        return this.devCatalog;
    }


    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceModelName() {
        return this.deviceModelName;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getSharedId() {
        return this.sharedId;
    }

    public boolean isDeviceBluetooth() {
        return this.isDeviceBluetooth;
    }

    public boolean isSupportPhone() {
        return this.supportPhone;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDevCatalog(String devCatalog) {
        this.devCatalog = devCatalog;
    }

    public void setDeviceBluetooth(boolean isDeviceBluetooth) {
        this.isDeviceBluetooth = isDeviceBluetooth;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSharedId(String sharedId) {
        this.sharedId = sharedId;
    }

    public void setSupportPhone(boolean supportPhone) {
        this.supportPhone = supportPhone;
    }
}
