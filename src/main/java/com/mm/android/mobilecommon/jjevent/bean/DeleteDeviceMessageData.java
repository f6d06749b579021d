/*
 * Device-message deletion record. toString serializes its eight public fields with Gson and
 * returns ByteEncoder's encoding of the JSON bytes.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**
 * 商业化分析 - 设备消息删除数据结构 包人属性：logId、scId、country、userId、timestamp、did、cid、evId。
 */
public class DeleteDeviceMessageData implements Serializable {
    public String logId;
    public String scId;
    public long userId; //事件发生的uid
    public String timestamp; //输入的事件戳，时间戳毫秒级
    public String evId; //事件标识
    public String country; //	所在国家
    public String did;//设备id
    /**
     * The channel number is kept as a String, so channel 1 must be assigned as "1" and is written
     * as a JSON string.
     */
    public String cid; //	目标控制的通道号

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
