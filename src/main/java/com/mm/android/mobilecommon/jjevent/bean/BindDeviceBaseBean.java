/*
 * Base for device-binding reports: it holds a fixed bust tag plus a request id and time set
 * through setters. toString serializes the object, including any subclass fields, to Gson JSON
 * that ByteEncoder encodes.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**
 *
 * 用于上报客户绑定设备相关信息的基类。包人数据：requestid、time
 */
public class BindDeviceBaseBean implements Serializable {

    /**
     * An instance field rather than a static one, so Gson writes it into every serialized record.
     */
    protected final String bust = "ClientBindDevice";
    protected String requestid;
    protected long time;

    public String getRequestid() {
        return requestid;
    }

    public long getTime() {
        return time;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
    }
}
