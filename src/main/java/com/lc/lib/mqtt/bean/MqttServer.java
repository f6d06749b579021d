/*
 * Serializable holder of the broker's TCP and SSL addresses, exposed through ServerHosts.
 */
package com.lc.lib.mqtt.bean;

import com.lc.lib.mqtt.callback.ServerHosts;

import java.io.Serializable;

public class MqttServer implements Serializable, ServerHosts {

    private static final long serialVersionUID = 8690748621398774532L;
    private String tcpAddr;
    private String sslAddr;

    public String getSslAddr() {
        if (sslAddr != null && !sslAddr.startsWith("ssl://")) {
            sslAddr = "ssl://" + sslAddr;
        }
        return sslAddr;
    }

    @Override
    public String getSslHost() {
        return getSslAddr();
    }

    public String getTcpAddr() {
        if (tcpAddr != null && !tcpAddr.startsWith("tcp://")) {
            tcpAddr = "tcp://" + tcpAddr;
        }

        return tcpAddr;
    }

    @Override
    public String getTcpHost() {
        return getTcpAddr();
    }

    public void setSslAddr(String sslAddr) {
        this.sslAddr = sslAddr;
    }

    public void setTcpAddr(String tcpAddr) {
        this.tcpAddr = tcpAddr;
    }
}
