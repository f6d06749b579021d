/*
 * Scene-usage log record. toString serializes its public fields with Gson and returns the
 * ByteEncoder encoding of those JSON bytes.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**
 * sence使用日志数据 - Android事件数据结构
 */

public class AndroidUseSenceLogData implements Serializable {
    public String logId;
    /**
     * A long, so an unset senceId still appears in the JSON as 0, while unset Strings such as evId
     * are dropped.
     */
    public long senceId;
    public long userId;
    public String scId;
    public String evId;
    public String country;
    public String res; //result
    public String timestamp; //时间戳毫秒级

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }

}
