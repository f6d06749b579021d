/*
 * Records one connection from the app to a business server, including its link id, result and
 * cost. toString serializes the public fields with Gson and returns the ByteEncoder encoding of
 * the JSON bytes.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**
 * 接入数据分析 - App连接业务服务器数据。 包人属性：logId、scId、timestamp、linkId、res、cost。
 */
public class ClientConnectData implements Serializable {
    public String logId;	                            //日志事件
    public String scId;	                                //客户操作场景
    public String timestamp;	                        //事件的触发时间，时间戳毫秒级
    public String evId;	                                //事件表示
    public long userId;	                                //事件发生的uid
    public String linkId; //业务链ID
    public String country; //所在国家
    public String dModel; //device model
    public String did;	//用户在哪个设备发生的事件
    public String res;	//操作结果
    /**
     * Holds milliseconds as a String; for example, String.valueOf(end - start) gives "250" for a
     * 250 ms call.
     */
    public String cost;	//调用耗时，单位ms

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
