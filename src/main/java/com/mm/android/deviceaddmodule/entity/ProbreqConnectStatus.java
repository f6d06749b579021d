/*
 * Bean for a connection and binding status: a numeric add status, a binding status kept as a
 * string, and the device model, device name and user account. Values are stored exactly as set,
 * with no checks or conversion.
 */
package com.mm.android.deviceaddmodule.entity;

import com.lc.btl.lf.bean.DataInfo;

public class ProbreqConnectStatus extends DataInfo {
    /**
     * An int that defaults to 0, so a status of 0 cannot be told apart from one that was never
     * set; the String fields read null until set.
     */
    private int addStatus;
    private String bindStatus;
    private String deviceModel;
    private String deviceName;
    private String userAccount;

    public int getAddStatus() {
        return this.addStatus;
    }

    public String getBindStatus() {
        return this.bindStatus;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    public void setAddStatus(int addStatus) {
        this.addStatus = addStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
