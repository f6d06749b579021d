/*
 * Bean for an IoT hotspot's pid, service version, serial and token, stored as given. Only getSn
 * replaces null, so the other getters can still return null.
 */
package com.mm.android.deviceaddmodule.entity;

import com.lc.btl.lf.bean.DataInfo;

public class IotHotSportInfo extends DataInfo {
    private String pid;
    private String serviceversion;
    private String sn;
    private String token;

    public String getPid() {
        return this.pid;
    }

    public String getServiceversion() {
        return this.serviceversion;
    }

    /**
     * Null becomes "", so callers can compare or concatenate the serial without a null check.
     */
    public String getSn() {
        return this.sn == null ? "" : this.sn;
    }

    public String getToken() {
        return this.token;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setServiceversion(String serviceversion) {
        this.serviceversion = serviceversion;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
