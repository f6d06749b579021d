/*
 * QR-code recognition record whose public fields are set directly. toString yields the ByteEncoder
 * encoding of its Gson JSON.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**
 * 体验性 - 二维码识别数据。
 */
public class CodeIdentifyData implements Serializable {
    public String logId;
    public long userId;
    public String scId;
    public String evId;
    public String country;
    public String did;
    public String dModel;	//设备信息dev_model
    public String res;	//result
    /**
     * Stays null unless assigned, and in that case Gson omits it from the JSON entirely.
     */
    public String linkId;
    public String timestamp;

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
