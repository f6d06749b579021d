/*
 * Pairs a response with its start time, end time and SSL cost as a debug guide item;
 * TransactionLogger builds one through create next to each RequestDebugInfo and passes both to the
 * page action callback.
 */
package com.lc.lib.http.debugdata;

import com.telberen.client.TelberenResponse;
import com.lc.debug.guide.model.GuideItem;

public class ResponseDebugInfo implements GuideItem {
    private ResponseDebugInfo(TelberenResponse response, long startTime, long endTime, long sslCost) {
        this.response = response;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sslCost = sslCost;
    }

    public static GuideItem create(TelberenResponse response, long startTime, long endTime, long sslCost) {
        return new ResponseDebugInfo(response, startTime, endTime, sslCost);
    }

    private long startTime;

    private long endTime;

    private long sslCost;

    private TelberenResponse response;
}
