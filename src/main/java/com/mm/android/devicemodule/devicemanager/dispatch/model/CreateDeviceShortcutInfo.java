/*
 * Mutable data holder, extending DataInfo, that carries a device's ids, image URL, shortcut name
 * and an int image resource between callers. Each public field can be read or written directly or
 * through its getter and setter, with no checks or conversion. toString renders all seven fields
 * for debugging output.
 */
package com.mm.android.devicemodule.devicemanager.dispatch.model;

import com.lc.btl.lf.bean.DataInfo;

public class CreateDeviceShortcutInfo extends DataInfo {


    public String deviceId;
    public String productId;
    public String deviceImageUrl;
    public String shortcutName;
    public String channelId;
    public String apId;
    /**
     * Int resource id kept next to deviceImageUrl. As a primitive it reads 0 until set, so callers
     * cannot tell an unset value from an explicit 0.
     */
    public int defaultDeviceImageRes;

    public String getApId() {
        return apId;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getDefaultDeviceImageRes() {
        return defaultDeviceImageRes;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceImageUrl() {
        return deviceImageUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getShortcutName() {
        return shortcutName;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDefaultDeviceImageRes(int defaultDeviceImageRes) {
        this.defaultDeviceImageRes = defaultDeviceImageRes;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceImageUrl(String deviceImageUrl) {
        this.deviceImageUrl = deviceImageUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setShortcutName(String shortcutName) {
        this.shortcutName = shortcutName;
    }

    /**
     * Concatenates every field in declaration order. A null string field prints as 'null' inside
     * quotes, e.g. deviceId='null'.
     */
    @Override
    public String toString() {
        return "CreateDeviceShortcutInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", productId='" + productId + '\'' +
                ", deviceImageUrl='" + deviceImageUrl + '\'' +
                ", shortcutName='" + shortcutName + '\'' +
                ", channelId='" + channelId + '\'' +
                ", apId='" + apId + '\'' +
                ", defaultDeviceImageRes=" + defaultDeviceImageRes +
                '}';
    }
}
