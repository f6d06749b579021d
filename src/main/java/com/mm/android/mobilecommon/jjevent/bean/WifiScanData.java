/*
 * WiFi scan record with device, result and duration fields. toString serializes the public fields
 * with Gson and returns the ByteEncoder encoding of the JSON bytes.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**
 * WiFi扫描上报数据。 包人属性：logId、scId、timestamp、evId、dModel、country、did、res、userId、cost。
 */
public class WifiScanData implements Serializable {
    public String logId;	//日志事件
    public String scId;	//场景
    public String timestamp;//事件戳
    public String evId;	//事件标识
    public String dModel;	//设备信息dev_model
    public String country;//所在国家
    public String did;    //设备编码
    public String res;    //result
    /**
     * Primitive long, so the uid is always in the JSON, and is 0 if not assigned.
     */
    public long userId;
    public String cost;	  //执行时长ms

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
