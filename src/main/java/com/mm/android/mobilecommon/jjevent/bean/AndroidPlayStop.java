/*
 * Works like the other play events, but its toString also logs the raw JSON through
 * EventLog.logDebug under the tag "JJEvent-->" before encoding it.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.EventLog;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidPlayStop implements Serializable {

    public long time;

    public String requestid;
    public long userId;//	用户id
    public Object channelInfo;
    /**
     * cost, res and stopBeforePlayBegin have explicit defaults. An untouched instance still writes
     * "cost":0, "res":"" and "stopBeforePlayBegin":"", while null fields are dropped.
     */
    public long cost = 0;
    public long costOfFirstDataToIFrame;
    public String res = "";
    public String stopBeforePlayBegin = "";// stop事件是否发生在begin事件之前

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(this);
        EventLog.logDebug("JJEvent-->", json);
        byte[] parambyte = json.getBytes();
        json = ByteEncoder.encode(parambyte);

        return json;
    }
}
