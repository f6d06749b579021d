/*
 * WiFi network-quality record with latency and upload and download speeds. toString serializes the
 * public fields with Gson and returns ByteEncoder's encoding of the JSON bytes.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/* WiFi检测网络质量上报数据 */
public class WifiDetectData implements Serializable {
    public String logId; //日志事件
    public String scId; //WiFi网络检测
    public long userId; //唯一用户标识
    public String timestamp; //输入的事件戳，时间戳毫秒级
    public String evId; //事件表示
    public String country; //	所在国家
    public String res; //操作结果
    /**
     * Doubles are written as JSON numbers, for example 12.5 for latency, and as 0.0 when never
     * set.
     */
    public double latency; //延时ms
    public double speedUp; //上行bps
    public double speedDown; //下行bps
    public String cost; //	耗时

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
