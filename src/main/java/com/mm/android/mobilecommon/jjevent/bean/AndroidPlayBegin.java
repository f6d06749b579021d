/*
 * Public fields are filled directly. toString serializes them with Gson and returns
 * ByteEncoder.encode of the JSON's default-charset bytes, not readable text.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidPlayBegin implements Serializable {

    public long time;

    public String requestid;
    public long userId;//	用户id
    public Object channelInfo;
    public long cost;
    public String playProtocolOnBegin;// 播放协议

    @Override
    public String toString() {
        // Gson leaves out null fields such as an unset requestid, while primitives like cost
        // always appear, as 0 if never assigned.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(this);
        byte[] parambyte = json.getBytes();
        json = ByteEncoder.encode(parambyte);
        return json;
    }
}
