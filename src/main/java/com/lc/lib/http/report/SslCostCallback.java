/*
 * Turns each MQTT status change into two reports to the listener: an SSL cost event, and a request
 * event for the same URI plus parameters whose host comes from DeviceInfo2.getHost2. With a null
 * listener, nothing is sent.
 */
package com.lc.lib.http.report;

import com.lc.lib.http.device.DeviceInfo2;
import com.lc.lib.http.event.RequestEvent;
import com.lc.lib.mqtt.callback.StatusListener;

/**
 * MQTT服务SSL耗时统计回调。
 */
public class SslCostCallback implements StatusListener {

    private final ReportListener listener;

    public SslCostCallback(ReportListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStatusChanged(String apiUri, String paramPart, int apiCostMS, int sslCostMs) {
        if (listener != null) {
            SSLCostEvent event = new SSLCostEvent();

            event.id = "lpm-sslcost";
            event.object = apiUri + paramPart;
            event.sslcost = sslCostMs;
            event.apicost = apiCostMS;
            event.time = System.currentTimeMillis();

            RequestEvent requestEvent = new RequestEvent();
            requestEvent.id = "lpm-ipHost";
            requestEvent.object = apiUri + paramPart;
            // Only the host is extracted here; when the listener is a ReportDispatcher, it
            // resolves the host to an IP and deduplicates.
            requestEvent.host = DeviceInfo2.getHost2(apiUri);
            requestEvent.time = System.currentTimeMillis();
            requestEvent.keepAlive = true;

            if (listener != null) {
                listener.onSslCost(event);
                listener.onRequestEvent(requestEvent);
            }
        }
    }
}
