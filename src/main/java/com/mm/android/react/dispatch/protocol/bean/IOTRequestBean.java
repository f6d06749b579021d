/*
 * Request descriptor for IotRequestHandler: API path, parameters as a JSON string, and a timeout
 * defaulting to 10000.
 */
package com.mm.android.react.dispatch.protocol.bean;

import java.io.Serializable;

public class IOTRequestBean implements Serializable {

    public String api;
    public String params;
    public long timeout = 10000L;

    @Override
    public String toString() {
        return "IOTRequestBean{" +
                "api='" + api + '\'' +
                ", params='" + params + '\'' +
                ", timeout=" + timeout +
                '}';
    }
}
