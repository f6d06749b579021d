/*
 * Callback contract for request events and SSL timing events, and for supplying the current
 * request id.
 */
package com.lc.lib.http.report;

import com.lc.lib.http.event.RequestEvent;

public interface ReportListener {
    void onRequestEvent(RequestEvent requestEvent);

    void onSslCost(SSLCostEvent requestEvent);

    String getRequestId();
}
