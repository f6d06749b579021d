/*
 * Talk start event; callers fill its public fields directly and toString returns the
 * ByteEncoder-encoded Gson JSON.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidTalkStart implements Serializable {

    public long time;

    public String requestid;

    public Object channelInfo;
    public String call;
    public String talkToChannel;
    public String networkType;
    /**
     * Gson names JSON keys after fields, so these appear as "isMultiChannel" and "isOptHandleOk"
     * and are written as false when unset.
     */
    public boolean isMultiChannel;
    public boolean isOptHandleOk;
    public String talkProtocolOnStart ;//对讲协议

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(this);
        byte[] parambyte = json.getBytes();
        json = ByteEncoder.encode(parambyte);
        return json;
    }
}
