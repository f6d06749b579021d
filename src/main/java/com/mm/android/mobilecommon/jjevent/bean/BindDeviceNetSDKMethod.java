/*
 * Extends BindDeviceBaseBean with an error code, a result string and the name of the method
 * called, set and read through accessors with no checks.
 */
package com.mm.android.mobilecommon.jjevent.bean;

/**
 * 针对 NetSDK的API 日志
 */
public class BindDeviceNetSDKMethod extends BindDeviceBaseBean {


    /**
     * Reads 0 until setErrCode is called, so a missing code looks the same as code 0.
     */
    private int errCode;//错误码
    private String res;// 返回结果
    private String method;//调用过的接口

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

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
