/*
 * Carries the bind-mode details of one device as nine string fields, each written and read through
 * plain accessors with no checks or conversion between them. Only getUserAccount changes what it
 * hands back, turning an unset account into an empty string so callers can use it without a null
 * check. toString lays most of the fields out as one labelled line.
 */
package com.mm.android.mobilecommon.entity.deviceadd.iot;

import com.lc.btl.lf.bean.DataInfo;

public class IotBindModeInfo extends DataInfo {
    private String deviceExist;
    private String bindStatus;
    private String productModel;
    private String status;
    private String wifiConfigMode;
    private String deviceName;
    private String userAccount;

    public String getCommunicate() {
        return communicate;
    }

    public void setCommunicate(String communicate) {
        this.communicate = communicate;
    }

    /**
     * Declared after its accessors; Java field order does not affect them, so this placement
     * changes nothing.
     */
    private String communicate;

    private String nextStep;

    public String getBindStatus() {
        return bindStatus;
    }

    public String getDeviceExist() {
        return deviceExist;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getNextStep() {
        return nextStep;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getStatus() {
        return status;
    }

    public String getUserAccount() {
        // Null is the only value replaced; an account already set to an empty or blank string is
        // returned as it is.
        if(userAccount == null) {
            return "";
        }
        return userAccount;
    }

    public String getWifiConfigMode() {
        return wifiConfigMode;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setDeviceExist(String deviceExist) {
        this.deviceExist = deviceExist;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setWifiConfigMode(String wifiConfigMode) {
        this.wifiConfigMode = wifiConfigMode;
    }


    @Override
    public String toString() {
        // Reads userAccount straight from the field, not through getUserAccount, so an unset
        // account shows here as null rather than empty.
        return "IotBindModeInfo{" +
                "deviceExist='" + deviceExist + "', " +
                "bindStatus='" + bindStatus + "', " +
                "productModel='" + productModel + "', " +
                "status='" + status + "', " +
                "deviceName='" + deviceName + "', " +
                "userAccount='" + userAccount + "', " +
                "communicate='" + communicate + "', " +
                "nextStep='" + nextStep + "'}";
    }
}
