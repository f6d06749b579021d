/*
 * Mutable holder, extending DataInfo, for four string values tied to one device: its id, product
 * id, scCode and communication. Getters and setters pass values through unchanged, and there is no
 * toString override here, so printing it uses whatever the superclass provides.
 */
package com.mm.android.devicemodule.devicemanager.dispatch.model;

import com.lc.btl.lf.bean.DataInfo;

public class DeviceOfflineConfigInfo extends DataInfo {


    public String deviceId;
    public String productId;
    public String scCode;
    public String communication;

    public String getCommunication() {
        return communication;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public String getScCode() {
        return scCode;
    }

    public void setCommunication(String communication) {
        this.communication = communication;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setScCode(String scCode) {
        this.scCode = scCode;
    }


}
