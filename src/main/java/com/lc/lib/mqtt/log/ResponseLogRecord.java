package com.lc.lib.mqtt.log;

import com.lc.debug.guide.model.GuideItem;
import com.lc.lib.mqtt.bean.MQTTResponse;

/**
 * Debug page record of an MQTT response with its raw timings (start, end and TLS handshake, ms),
 * built only through create.
 */
public class ResponseLogRecord implements GuideItem {

    private MQTTResponse response;
    private long startTime;
    private long endTime;
    private long sslCost;

    public static GuideItem create(MQTTResponse response, long startTime, long endTime, long sslCost) {
        return new ResponseLogRecord(response, startTime, endTime, sslCost);
    }

    private ResponseLogRecord(MQTTResponse response, long startTime, long endTime, long sslCost) {
        this.response = response;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sslCost = sslCost;
    }
}
