/*
 * Wraps a request and the host it was sent to as a debug guide page; TransactionLogger builds one
 * through create for each transaction it reports.
 */
package com.lc.lib.http.debugdata;

import com.telberen.client.TelberenRequest;
import com.lc.debug.guide.model.GuidePage;

public class RequestDebugInfo implements GuidePage {

    private RequestDebugInfo(TelberenRequest request, String host) {
        this.request = request;
        this.host = host;
    }

    public static GuidePage create(TelberenRequest request, String host) {
        return new RequestDebugInfo(request, host);
    }

    private TelberenRequest request;

    private String host;
}
