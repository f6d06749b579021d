package com.mm.android.mobilecommon.jjevent.report;

import com.mm.android.mobilecommon.jjevent.EventReporter2;
import com.mm.android.mobilecommon.jjevent.bean.AndroidFlowData;
import com.mm.android.mobilecommon.jjevent.util.FlowLogFormatter;

/**
 * Reports the stream traffic of one finished play or talk session as an AndroidFlowData event.
 */
public class PlayFlowEvent {

    /**
     * @param timeSpan session length in milliseconds; the session is taken to end now
     * @param flow     traffic in megabytes
     */
    public static void report(String did, String cid, String operType, String timeSpan, String flow, String streamType) {
        long now = System.currentTimeMillis();
        AndroidFlowData data = FlowLogFormatter.build(did, cid, operType, timeSpan, flow, streamType);
        data.flowendTime = String.valueOf(now);
        data.flowStartTime = String.valueOf(now - Long.parseLong(timeSpan));
        EventReporter2.trackV3("AndroidFlowData", now, now, data, "V3");
    }
}
