/*
 * Holds the push settings that one upload sends, plus a timeout. PushRequest uses the timeout to
 * bound the caller's wait, and PushConfigUploader passes it to the network call. clone gives a
 * field-by-field copy; strings are shared, but because String is immutable a later change to one
 * copy's field does not show in the other.
 */
package com.mm.android.messagemodule.saas.push;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * PushInfo类用于存储推送相关信息。
 */
public class PushInfo implements Serializable {
    /**
     * Milliseconds: PushRequest compares it with elapsed currentTimeMillis, so 10 * 1000 allows
     * 10000 ms.
     */
    public long timeout = 10 * 1000; // 超时时间，默认10秒(毫秒)
    public String clientPushId;     // 客户端推送ID
    public String mqttPushId;       // MQTT推送通道id
    public String appKey;           // 应用的appKey
    public String language;         // 语言信息
    public String sound;            // 声音
    public String timeFormat;       // 时间格式
    public int timezoneOffset;      // 时区偏移

    public PushInfo(String clientPushId, String mqttPushId) {
        this.clientPushId = clientPushId;
        this.mqttPushId = mqttPushId;
    }

    /**
     * Returns a new PushInfo with all eight fields copied, so editing either object afterwards
     * does not affect the other.
     */
    @Override
    public @NonNull PushInfo clone() {
        PushInfo pushInfo;
        try {
            pushInfo = (PushInfo) super.clone();
            pushInfo.timeout = this.timeout;
            pushInfo.clientPushId = this.clientPushId;
            pushInfo.mqttPushId = this.mqttPushId;
            pushInfo.appKey = this.appKey;
            pushInfo.language = this.language;
            pushInfo.sound = this.sound;
            pushInfo.timeFormat = this.timeFormat;
            pushInfo.timezoneOffset = this.timezoneOffset;
        } catch (Exception e) {
            e.printStackTrace();
            // 如果克隆失败，则创建一个新的PushInfo对象，并复制所有字段值
            pushInfo = new PushInfo(this.clientPushId, this.mqttPushId);
            pushInfo.timeout = this.timeout;
            pushInfo.appKey = this.appKey;
            pushInfo.language = this.language;
            pushInfo.sound = this.sound;
            pushInfo.timeFormat = this.timeFormat;
            pushInfo.timezoneOffset = this.timezoneOffset;
        }
        return pushInfo;
    }
}
