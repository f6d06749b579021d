/*
 * Data reported for manual code entry. toString serializes the public fields with Gson and encodes
 * the JSON bytes through ByteEncoder.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**
 * 手动输入编码时上报的数据
 */
public class CodeInput implements Serializable {

    public String logId; //日志事件
    public String scId; //页面
    public long userId; //user用户标识
    public String country; //国家
    public String res; //操作结果
    /**
     * Elapsed milliseconds from start to end, held as text; for example, a start of 1000 and an
     * end of 3500 give "2500".
     */
    public String cost; //开始到结束的耗时ms
    public String timestamp; //事件戳，毫秒级
    public String evId; //事件表示

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
