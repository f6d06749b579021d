/*
 * Holds one alarm entry as plain fields with a getter and a setter each, on top of the DataInfo
 * base type. Setters store values as given, with no null or format checks, and the final methods
 * cannot be overridden.
 */
package com.iot.message_play.iot_entity;

import com.lc.btl.lf.bean.DataInfo;


public final class Alarm extends DataInfo {
    /**
     * A primitive long, so an alarm that is never given an id reads as 0.
     */
    private long alarmId;
    private String apId;
    private String channelId;
    private String deviceId;
    private String pageTitle;
    private String remark;
    /**
     * The time is kept as text; nothing here parses it or checks its format.
     */
    private String time;
    private String title;
    /**
     * The type is free text, and no set of allowed values is enforced here.
     */
    private String type;

    public final long getAlarmId() {
        return this.alarmId;
    }

    public final String getApId() {
        return this.apId;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getPageTitle() {
        return this.pageTitle;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final void setAlarmId(long alarmId) {
        this.alarmId = alarmId;
    }

    public final void setApId(String apId) {
        this.apId = apId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
