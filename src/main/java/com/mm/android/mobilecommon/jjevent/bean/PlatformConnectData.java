/*
 * Records one app login to the platform, including link id, cost and TCP connection count.
 * toString serializes the public fields with Gson and returns the ByteEncoder encoding of the JSON
 * bytes.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**
 * 接入数据分析 - App连接平台数据。 包人属性：logId、scId、timestamp、type、linkId、res、cost、num、did。
 */
public class PlatformConnectData implements Serializable {
    public String logId;	//日志事件
    public String scId;	//场景
    public long userId;		//对应uid
    public String timestamp;	//app触发该事件的时间
    public String did;	//表示app登录的设备did
    public String dModel;	//device model
    public String type;		//网络
    public String linkId;	//登录业务链id
    public String res;	//登录处理结果
    public String cost;		//登录耗时，单位ms
    /**
     * An int, so it is always present in the JSON and reads 0 when never set.
     */
    public int num;		//tcp连接次数
    public String evId;	//事件标识

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
