/*
 * Holds the fields of one share code as plain get/set pairs with no checks or conversion, so each
 * String stays null until a setter or a JSON reader fills it, and the class adds nothing of its
 * own to what DataInfo gives.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Content of a device share code: the JSON written into the share QR code and read back when it
 * is scanned.
 */
public class ShareCodeJSONInfo extends DataInfo {
    private String sharedId;
    private String deviceId;
    private String productId;
    /**
     * Kept as one unparsed string; splitting or checking the function list is left to whoever
     * reads it.
     */
    private String functions;
    private String status;
    /**
     * A primitive, so a share code that omits it reads as false rather than null.
     */
    private boolean deviceBluetooth;

    public String getSharedId() {
        return sharedId;
    }

    public void setSharedId(String sharedId) {
        this.sharedId = sharedId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getFunctions() {
        return functions;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isDeviceBluetooth() {
        return deviceBluetooth;
    }

    public void setDeviceBluetooth(boolean deviceBluetooth) {
        this.deviceBluetooth = deviceBluetooth;
    }
}
