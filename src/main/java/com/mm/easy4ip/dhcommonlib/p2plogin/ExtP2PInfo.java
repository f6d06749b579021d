package com.mm.easy4ip.dhcommonlib.p2plogin;

/**
 * dstPort is 0 until set, and any int is accepted. type is the login protocol type of the link,
 * as in DeviceLoginParams.
 */
public class ExtP2PInfo {
    /** 登陆协议类型 */
    private int type;
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    /** P2P扩展能力协议链路端口 */
    private int dstPort;
    public int getDstPort() {
        return dstPort;
    }
    public void setDstPort(int dstPort) {
        this.dstPort = dstPort;
    }
}
