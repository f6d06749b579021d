/*
 * Adds an error code, result text, a type string and a DeviceNetInfo to the fields inherited from
 * BindDeviceBaseBean, all through plain accessors.
 */
package com.mm.android.mobilecommon.jjevent.bean;

/**
 * 初始化设备帐号
 */
public class BindDeviceInitDevAccount extends BindDeviceBaseBean {


    private int errCode;//	错误码
    private String res;// 返回结果

    /**
     * Held by reference and null until set; DeviceNetInfo's own toString gives plain JSON for it
     * when printed on its own.
     */
    private DeviceNetInfo deviceInfo;

    private String type;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public DeviceNetInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceNetInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
