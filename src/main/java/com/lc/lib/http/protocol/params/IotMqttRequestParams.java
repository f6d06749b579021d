/*
 * Serializable holder for an IoT MQTT request: a target uri, an operation map and a timeout that
 * defaults to 10. toString labels it IOTRequestBean.
 */
package com.lc.lib.http.protocol.params;

import java.io.Serializable;
import java.util.HashMap;

public class IotMqttRequestParams implements Serializable {
    public String uri;
    public HashMap<String, Object> operation;
    public int timeout = 10;
    @Override
    public String toString() {
        return "IOTRequestBean{" +
                "uri='" + uri + '\'' +
                ", operation='" + operation + '\'' +
                ", timeout=" + timeout +
                '}';
    }
}
