/*
 * Data holder for one client login record: client name and type, IP, a location reference and a
 * timestamp, all strings that stay null until set and are returned unchanged.
 */
package com.mm.android.usermodule.saas.entity;

import com.lc.btl.lf.bean.DataInfo;

public class UniClientLoginInfo extends DataInfo {

    private String clientName;
    private String clientType;
    private String ip;
    private String refLocation;
    /**
     * Kept as text; nothing here parses it or checks its format.
     */
    private String timestamp;

    public String getClientName() {
        return clientName;
    }

    public String getClientType() {
        return clientType;
    }

    public String getIp() {
        return ip;
    }

    public String getRefLocation() {
        return refLocation;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setRefLocation(String refLocation) {
        this.refLocation = refLocation;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
