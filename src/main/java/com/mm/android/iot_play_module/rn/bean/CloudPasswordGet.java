/*
 * Holds a device ID, an encrypt secret and a product ID as strings in a DataInfo subclass, with
 * plain getters and setters. The fields are package-private, so classes in the same package can
 * also read and write them directly.
 */
package com.mm.android.iot_play_module.rn.bean;

import com.lc.btl.lf.bean.DataInfo;

public class CloudPasswordGet extends DataInfo {
    String deviceId;         //云通行返回的deviceId
    String encryptSecret;    //云通行返回的encryptSecret
    String productId;           //云通行返回的productId


    public String getDeviceId() {
        return deviceId;
    }

    public String getEncryptSecret() {
        return encryptSecret;
    }

    public String getProductId() {
        return productId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEncryptSecret(String encryptSecret) {
        this.encryptSecret = encryptSecret;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
