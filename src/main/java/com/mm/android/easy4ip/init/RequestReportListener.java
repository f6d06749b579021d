/*
 * Connects HTTP request reporting to the app's event reporter. Request ids come from
 * EventReporter2, each request event goes to ReportHelper2 along with this listener, and SSL cost
 * events are ignored.
 */
package com.mm.android.easy4ip.init;

import com.lc.lib.http.event.RequestEvent;
import com.lc.lib.http.report.ReportHelper2;
import com.lc.lib.http.report.ReportListener;
import com.lc.lib.http.report.SSLCostEvent;
import com.mm.android.mobilecommon.jjevent.EventReporter2;

public class RequestReportListener implements ReportListener {

    @Override
    public String getRequestId() {
        return EventReporter2.generateRequestId();
    }

    @Override
    public void onRequestEvent(RequestEvent event) {
        ReportHelper2.report(this, event);
    }

    @Override
    public void onSslCost(SSLCostEvent event) {
    }
}
