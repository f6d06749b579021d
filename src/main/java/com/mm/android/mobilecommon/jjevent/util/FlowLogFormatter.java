package com.mm.android.mobilecommon.jjevent.util;

import com.mm.android.mobilecommon.jjevent.bean.AndroidFlowData;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * Builds the encoded payload of one stream traffic record (the AndroidFlowData event) of the
 * signed-in user.
 */
public class FlowLogFormatter {

    /**
     * @param timeSpan session length in milliseconds
     * @param flow     traffic in megabytes
     * @return the encoded JSON of the record
     */
    public static String format(String did, String cid, String operType, String timeSpan, String flow, String streamType) {
        return build(did, cid, operType, timeSpan, flow, streamType).toString();
    }

    /** The record itself, with the signed-in user's id; its start and end times are left unset. */
    public static AndroidFlowData build(String did, String cid, String operType, String timeSpan, String flow, String streamType) {
        AndroidFlowData data = new AndroidFlowData();
        data.did = did;
        data.cid = cid;
        data.operType = operType;
        data.timeSpan = timeSpan;
        data.flow = flow;
        data.streamType = streamType;
        data.userId = ProviderRouter.getUserProvider().getUserId();
        return data;
    }
}
