/*
 * QR-code scanning process record with link id, cost and failure description. toString serializes
 * the public fields with Gson and returns the ByteEncoder encoding of the JSON bytes.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**  二维码识别过程数据。 包人属性：logId、scId、timestamp、linkId、res、cost、failDesc。*/
public class ScanProcessData implements Serializable {
    public String logId; //日志事件
    public String scId; //摄像头扫描识别数据
    public long userId; //	事件发生的uid
    public String timestamp; //	事件的触发时间，时间戳毫秒级
    public String evId; //事件标识
    public String country; //	所在国家
    public String linkId; //	业务链ID
    public String did; //	用户在哪个设备发生的事件
    public String dModel; //	根据did获得的device model
    public String res;	//	操作结果
    /**
     * Result and cost are Strings, so numeric values must be converted first; for example, a 300
     * ms scan is assigned as "300".
     */
    public String cost; //	识别耗时
    public String failDesc; //失败原因描述

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
