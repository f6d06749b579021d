/*
 * Talk stop event turned by toString into Gson JSON and then ByteEncoder.encode output; a fresh
 * Gson is built on every call.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidTalkStop implements Serializable {

    public long time;

    public String requestid;

    public Object channelInfo;
    /**
     * Written as 0 when unset, since Gson never omits primitives.
     */
    public long cost;

    public String talkProtocolOnBegin;//	对讲协议

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(this);
        byte[] parambyte = json.getBytes();
        json = ByteEncoder.encode(parambyte);
        return json;
    }
}
