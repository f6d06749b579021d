/*
 * Device-binding monitoring record covering result, cost and failure reason. toString serializes
 * the public fields with Gson and returns the ByteEncoder encoding of the JSON bytes.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**
 * 接入数据分析 - 设备绑定监控上报数据。 包人属性：logId、scId、timestamp、res、failDesc。
 */
public class DeviceBindData implements Serializable {
    public String logId; //日志事件
    public String scId; //场景
    public long userId; //事件发生的uid
    public String timestamp; //事件的触发时间
    public String did; //表示用户在哪个设备发生的事件
    public String dModel; //根据did获得device model
    public String res; //操作结果
    public String cost; //耗时
    public String failDesc; //失败原因描述
    /**
     * Free text for the network environment; nothing in the class restricts its values.
     */
    public String type;  //网络环境
    public String evId; //事件标识

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
