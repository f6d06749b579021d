/*
 * Result event whose toString returns the ByteEncoder-encoded Gson JSON of its public fields.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidPlayerResult implements Serializable {

    public long time;

    public String requestid;
    public Object channelInfo;
    /**
     * A String, so a null code is omitted from the JSON, while type and cost, being primitives,
     * always appear.
     */
    public String code;// 错误码
    public long cost;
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
