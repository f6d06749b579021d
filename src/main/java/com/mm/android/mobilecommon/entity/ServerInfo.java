/*
 * Holds one server entry: its type text, ip and port, plus the p2pAK and p2pSK strings, an int
 * pushType and a relay flag. Every field is read and written through plain accessors, with no
 * checks.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A server address of a given type (e.g. "logreport", "p2p"): host and port.
 */
public class ServerInfo extends DataInfo {
    /**
     * Stored and returned as given; null until set.
     */
    private String p2pAK;
    private String p2pSK;
    /**
     * Int code kept as given; 0 until set.
     */
    private int pushType;
    private boolean relay;

    public String getP2pAK() {
        return p2pAK;
    }

    public String getP2pSK() {
        return p2pSK;
    }

    public int getPushType() {
        return pushType;
    }

    public boolean isRelay() {
        return relay;
    }

    public void setP2pAK(String p2pAK) {
        this.p2pAK = p2pAK;
    }

    public void setP2pSK(String p2pSK) {
        this.p2pSK = p2pSK;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setRelay(boolean relay) {
        this.relay = relay;
    }
    /**
     * These are ordinary instance fields like those above; declaring them after the accessors has
     * no effect on behavior.
     */
    private String type;
    private String ip;
    /**
     * Int port, 0 until set; the setter does not check it against the 0–65535 range.
     */
    private int port;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
