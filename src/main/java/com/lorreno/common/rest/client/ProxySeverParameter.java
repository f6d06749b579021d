/*
 * Mutable holder for proxy server settings (host, IP, port, protocol and a keep-alive flag), read
 * and written through plain getters and setters with no validation.
 */
package com.lorreno.common.rest.client;

public final class ProxySeverParameter{
    /**
     * Null until setHost is called, while Port and Protocol start at 0 because they are unset
     * ints.
     */
    private String Host;
    private int Port;
    private int Protocol;
    /**
     * Starts at 1 rather than 0, so a fresh instance reports keep-alive as on until it is changed.
     */
    private int KeepAlive = 1;
    /**
     * Starts empty rather than null, so getIP returns a non-null string unless setIP(null) is
     * called.
     */
    private String IP = "";

    public ProxySeverParameter() {

    }

    public String getHost() {
        return Host;
    }

    public String getIP() { return IP; }

    public int getKeepAlive() {
        return KeepAlive;
    }

    public int getPort() {
        return Port;
    }

    public int getProtocol() {
        return Protocol;
    }

    public void setHost(String host) {
        Host = host;
    }

    public void setIP(String IP) { this.IP = IP; }

    public void setKeepAlive(int keepAlive) {
        KeepAlive = keepAlive;
    }

    public void setPort(int port) {
        Port = port;
    }

    public void setProtocol(int protocol) {
        Protocol = protocol;
    }

    @Override
    public String toString() {
        return "SeverParameter{"
                + "Host='"
                + Host
                + "'"
                + "IP='"
                + IP
                + "', "
                + "Port="
                + Port
                + ", "
                + "Protocol="
                + Protocol
                + ", "
                + "KeepAlive="
                + KeepAlive
                + '}';
    }
}
