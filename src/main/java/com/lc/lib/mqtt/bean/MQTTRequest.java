/*
 * Holds an API name and a parameter map for one MQTT request.
 */
package com.lc.lib.mqtt.bean;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MQTTRequest {

    private static final AtomicInteger count = new AtomicInteger(1);
    /**
     * Set at construction from a shared AtomicInteger, so requests get distinct numbers 1, 2, 3…
     * even when created from different threads.
     */
    public final int seq = count.getAndIncrement();

    public String api;
    public Map<String, Object> params;

    public MQTTRequest(Map<String, Object> params) {
        this.params = params;
    }

    public String getApi() {
        return api;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public int getSeq() {
        return seq;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
