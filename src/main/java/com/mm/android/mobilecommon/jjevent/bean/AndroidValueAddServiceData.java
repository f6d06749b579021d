/*
 * Value-added service record with six public fields. toString turns them into Gson JSON that
 * ByteEncoder encodes.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**
 * android增值服务数据上报的数据拼接
 */
public class AndroidValueAddServiceData implements Serializable {
    public String logId;
    public String scId;
    public String evId;
    public long userId;
    public String country;
    public String timestamp;

    @Override
    public String toString() {
        // A new Gson instance is built on each call, so the record keeps no serializer state
        // between calls.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
