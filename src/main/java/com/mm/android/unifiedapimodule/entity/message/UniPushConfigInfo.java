/*
 * Holds eight configuration fields, each with a getter and a setter, on top of DataInfo. Nothing
 * is validated or defaulted. Unset strings and the list read back as null, and the two ints read
 * back as 0.
 */
package com.mm.android.unifiedapimodule.entity.message;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class UniPushConfigInfo extends DataInfo {

    private String appKey;

    private String clientPushId;

    private String language;

    /**
     * setReceiveTime stores the caller's list itself rather than a copy, so later changes to that
     * list show through getReceiveTime.
     */
    private List<String> receiveTime;

    private String sound;

    private int status;

    private String timeFormat;

    /**
     * Stored and returned exactly as set. Nothing here fixes its unit or sign.
     */
    private int timezoneOffset;

    public String getAppKey() {
        return appKey;
    }

    public String getClientPushId() {
        return clientPushId;
    }

    public String getLanguage() {
        return language;
    }

    public List<String> getReceiveTime() {
        return receiveTime;
    }

    public String getSound() {
        return sound;
    }

    public int getStatus() {
        return status;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public int getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setClientPushId(String clientPushId) {
        this.clientPushId = clientPushId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setReceiveTime(List<String> receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setTimezoneOffset(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

}
