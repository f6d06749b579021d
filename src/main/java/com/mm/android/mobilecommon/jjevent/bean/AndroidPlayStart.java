/*
 * Event bean whose toString yields ByteEncoder.encode of its Gson JSON rather than readable text,
 * so logging the object prints the encoded form.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidPlayStart implements Serializable {

    public long time;

    public String requestid;
    public long userId;//	用户id
    /**
     * Declared as Object, so Gson writes whatever runtime type the caller assigns, and omits the
     * field when it is null.
     */
    public Object channelInfo;
    public String networkType;// 网络类型
    public String playProtocolOnStart ;// 播放协议

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(this);
        byte[] parambyte = json.getBytes();
        json = ByteEncoder.encode(parambyte);
        return json;
    }
}
