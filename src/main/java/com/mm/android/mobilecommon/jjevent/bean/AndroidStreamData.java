/*
 * Carries one app smoothness record in public fields that are assigned directly. toString turns
 * them into Gson JSON, where Gson's default settings leave out null Strings, and encodes the
 * default-charset bytes through ByteEncoder.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**
 * 上报的APP流畅度
 */
public class AndroidStreamData implements Serializable {
    public String logId;	//日志事件
    public String scId;	//app流畅度页面
    /**
     * Primitive long, so an unset uid is written as 0 instead of being omitted.
     */
    public long userId;	    //user标识事件发生的uid
    public String cid;	    //通道id，表示用户在哪个通道中发生的事件
    public String did;	//设备id，表示用户在哪个设备发生的事件
    public String type;	//类型
    public String res;	//操作结果
    public String timestamp;	//开始输入的事件戳，时间戳毫秒级
    public String evId;	//事件标识
    public String country; 	//国家
    public String net;	//0未知1wifi2移动 网络

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
