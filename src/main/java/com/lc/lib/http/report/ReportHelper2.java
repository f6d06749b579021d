/*
 * report accepts a listener and a request event and does nothing with either.
 */
package com.lc.lib.http.report;

import com.lc.lib.http.event.RequestEvent;

public final class ReportHelper2 {

    /**
     * 请求事件上报入口，当前不做任何处理。
     */
    public static void report(final ReportListener listener, RequestEvent requestEvent) {
    }
}
