/*
 * Describes one latest-alarm entry as seven strings, including the count and time. Each defaults
 * to empty and passes unchanged through getters and setters. DailyReportInfo keeps a list of
 * these.
 */
package com.mm.android.messagemodule.entity;

import com.lc.btl.lf.bean.DataInfo;


/**
 * last alarm info
 *
 */
public final class LatestAlarmInfo extends DataInfo {

    private String icon = "";
    private String picUrl = "";
    private String labelType = "";
    /**
     * This is a String, not a number, so callers must parse it. Nothing here checks that it holds
     * digits.
     */
    private String alarmCount = "";
    private String alarmTime = "";
    /**
     * Stored and returned verbatim. Nothing in this class combines it with encryptSecret or
     * picUrl.
     */
    private String token = "";
    private String encryptSecret = "";

    public final String getAlarmCount() {
        return alarmCount;
    }

    public final String getAlarmTime() {
        return alarmTime;
    }

    public final String getEncryptSecret() {
        return encryptSecret;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getLabelType() {
        return labelType;
    }

    public final String getPicUrl() {
        return picUrl;
    }

    public final String getToken() {
        return token;
    }

    /**
     * Any string, including null, replaces the empty default.
     */
    public final void setAlarmCount(String alarmCount) {
        this.alarmCount = alarmCount;
    }

    public final void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public final void setEncryptSecret(String encryptSecret) {
        this.encryptSecret = encryptSecret;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public final void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
