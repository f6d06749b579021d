/*
 * QR-code scan result record, including recognition cost and a failure description. toString
 * converts the public fields to Gson JSON and returns ByteEncoder's encoding of the bytes.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**
 * 体验性 - 二维码识别上报数据
 * <p>
 * 包人属性：logId、scId、res、timestamp、evId、country、did、cost、failDesc、dModel。
 */
public class CodeScanData implements Serializable {
    public String logId; //日志事件
    public String scId; //二维码页面
    public long userId; // 唯一用户标识
    public String timestamp; //	输入的时间搓
    public String evId; //事件表示
    public String country; //	所在国家
    public String did; //设备ID
    public String res; //识别结果
    public String cost; //	识别耗时
    /**
     * When left null, Gson drops the key, so the JSON has no failDesc entry at all.
     */
    public String failDesc; //失败原因描述
    public String dModel; //	根据did获得device model

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
