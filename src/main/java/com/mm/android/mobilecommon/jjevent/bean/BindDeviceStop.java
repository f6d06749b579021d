/*
 * Extends BindDeviceBaseBean with an int error code and two strings, desc and res, kept as given
 * by plain accessors.
 */
package com.mm.android.mobilecommon.jjevent.bean;

/**
 * 绑定设备结束日志事件
 */
public class BindDeviceStop extends BindDeviceBaseBean {


    /**
     * 0 until set, so an unset code reads the same as code 0.
     */
    private int errCode;//	错误码
    private String desc;//	描述
    private String res;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
