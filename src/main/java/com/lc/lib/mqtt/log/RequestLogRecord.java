/*
 * Wraps an MQTT request and an extra string as a GuidePage for the page-action callback, as
 * logExchange does with an empty extra.
 */
package com.lc.lib.mqtt.log;

import com.lc.debug.guide.model.GuidePage;
import com.lc.lib.mqtt.bean.MQTTRequest;

public class RequestLogRecord implements GuidePage {

    private String extra;
    private MQTTRequest request;

    public static GuidePage create(MQTTRequest request, String extra) {
        return new RequestLogRecord(request, extra);
    }

    private RequestLogRecord(MQTTRequest request, String extra) {
        this.request = request;
        this.extra = extra;
    }

}
