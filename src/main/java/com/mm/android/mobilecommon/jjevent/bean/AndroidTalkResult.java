/*
 * Talk result event with the same toString path: Gson JSON of the public fields, converted to
 * default-charset bytes and passed through ByteEncoder.encode.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidTalkResult implements Serializable {

    public long time;

    public String requestid;

    public Object channelInfo;
    public String code;// 错误码
    public long cost;

    public String talkProtocolOnBegin;// 对讲协议
    /**
     * A primitive, so it is always written, as 0 when never assigned.
     */
    public int type;

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(this);
        byte[] parambyte = json.getBytes();
        json = ByteEncoder.encode(parambyte);
        return json;
    }
}
