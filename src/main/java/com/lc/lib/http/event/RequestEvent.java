/*
 * Serializable record of a request's id, host, ip, time and object; toString renders these as
 * ampersand-joined key=value pairs and leaves out keepAlive.
 */
package com.lc.lib.http.event;

import java.io.Serializable;

public class RequestEvent implements Serializable {
    private static final long serialVersionUID = 8690748621398774999L;

    public String id;
    public String host;
    public String ip;
    public long time;
    public String object;
    public boolean keepAlive = false;

    @Override
    public String toString() {
        return "id=" + this.id + "&object=" + this.object + "&host=" + this.host + "&ip=" + this.ip + "&time=" + this.time;
    }
}
