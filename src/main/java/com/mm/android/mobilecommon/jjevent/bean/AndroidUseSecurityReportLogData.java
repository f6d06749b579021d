/*
 * Security-report log record with four public fields. toString serializes them to Gson JSON whose
 * bytes ByteEncoder encodes.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**
 * 安防报告日志数据 - Android安防报告日志数据
 */
public class AndroidUseSecurityReportLogData implements Serializable {
    public String logId;
    public String event_id;
    /**
     * A long here, not a String, so it appears in the JSON as a number, and as 0 when never set.
     */
    public long timestamp;
    public String enter_from; //进入方式

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
