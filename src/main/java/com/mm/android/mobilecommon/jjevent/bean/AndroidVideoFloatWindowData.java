/*
 * Picture-in-picture usage record whose public fields are filled directly. toString serializes
 * them with Gson and passes the JSON bytes to ByteEncoder.encode.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**
 * Android画中画使用时间日志数据 - Android事件数据结构
 */
public class AndroidVideoFloatWindowData implements Serializable {

    public String logId; //画中画使用时间日志数据
    public String scId; //画中画
    public long userId; //user标识事件发生的uid
    public String did; //设备id，表示用户在哪个设备发生的事件
    public String country; //	所在国家
    public String dModel; //根据did获得device model
    public String evId; //事件标识
    public String res; //result
    public String timestamp; // 开始输入的事件戳

    @Override
    public String toString() {
        // getBytes() uses the platform default charset, so non-ASCII values such as a country name
        // are encoded with that charset before ByteEncoder receives them.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
