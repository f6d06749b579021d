/*
 * Holds one recording-timeline playback record. Its public fields are set directly, and toString
 * returns the ByteEncoder encoding of its Gson JSON.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**
 * Android录像时间轴拼接上报的内容
 */

public class AndroidTimeAxisData implements Serializable {

    public String logId;	//录像时间轴
    public String scId;	//录像文件视频回放
    public String cid;	//通道id，表示用户在哪个通道中发生的事件
    public String did;	//设备id，表示用户在哪个设备发生的事件
    public String res; 	//result
    /**
     * Stored as a String, so a millisecond time must be converted first, for example with
     * String.valueOf(System.currentTimeMillis()).
     */
    public String timestamp;	//开始输入的事件戳，时间戳毫秒级
    public String evId;	//事件标识
    public String net;     //0未知1wifi2移动 网络

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
