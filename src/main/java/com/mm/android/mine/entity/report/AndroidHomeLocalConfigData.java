/*
 * Report record for a local configuration event. toString serializes every field with Gson,
 * including the fixed private event_id and logId, and passes the JSON bytes through
 * ByteEncoder.encode.
 */
package com.mm.android.mine.entity.report;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidHomeLocalConfigData implements Serializable {

    public long timestamp;
    public long userId;

    /**
     * 配置方式
     */
    public String a_home_local_config_type;
    /**
     * 配置结果状态
     */
    public String a_home_local_config_status;

    private String event_id = "a_home_local_config";
    private String logId = "common";

    @Override
    public String toString() {
        // HTML escaping is off, so characters such as < > = & stay literal in the JSON.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(this);
        // getBytes uses the platform default charset.
        return ByteEncoder.encode(json.getBytes());
    }
}
