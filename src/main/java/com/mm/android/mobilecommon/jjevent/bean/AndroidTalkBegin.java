/*
 * Talk begin event; toString serializes its public fields with Gson, escaping no HTML characters,
 * then returns ByteEncoder.encode of the bytes.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidTalkBegin implements Serializable {

    public long time;

    public String requestid;
    public Object channelInfo;
    public long cost;
    /**
     * Left out of the JSON when null.
     */
    public String talkProtocolOnBegin;// 对讲协议

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(this);
        byte[] parambyte = json.getBytes();
        json = ByteEncoder.encode(parambyte);
        return json;
    }
}
