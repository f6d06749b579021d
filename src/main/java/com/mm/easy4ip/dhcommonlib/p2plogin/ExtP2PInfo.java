package com.mm.easy4ip.dhcommonlib.p2plogin;

/**
 * dstPort is 0 until set, and any int is accepted.
 */
public class ExtP2PInfo {
    /** P2P扩展能力协议链路端口 */
    private int dstPort;
    public int getDstPort() {
        return dstPort;
    }
    public void setDstPort(int dstPort) {
        this.dstPort = dstPort;
    }
}
