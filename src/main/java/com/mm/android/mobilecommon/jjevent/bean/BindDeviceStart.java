/*
 * Extends BindDeviceBaseBean with three strings: a device type, raw input data and did. Each is
 * null until set, and the accessors store and return them unchanged.
 */
package com.mm.android.mobilecommon.jjevent.bean;

/**
 * 绑定设备入口
 */
public class BindDeviceStart extends BindDeviceBaseBean {


    private String bindDeviceType;
    private String inputData;
    private String did;

    public String getBindDeviceType() {
        return bindDeviceType;
    }

    public void setBindDeviceType(String bindDeviceType) {
        this.bindDeviceType = bindDeviceType;
    }

    public String getInputData() {
        return inputData;
    }

    public void setInputData(String inputData) {
        this.inputData = inputData;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
