/*
 * Plain mutable holder for one device's sound-camera state: device id, type string, enabled flag,
 * a countdown value and a client-side local time, each with a getter and a setter.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * This class does not fix the units of countDownTime or clientLocalTime; it only stores the values
 * it is given.
 */
public class SoundCameraStatusInfo extends DataInfo {
    private long clientLocalTime;
    private int countDownTime;
    private String deviceId;
    private boolean enable;
    private String type;

    public long getClientLocalTime() {
        return this.clientLocalTime;
    }

    public int getCountDownTime() {
        return this.countDownTime;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getType() {
        return this.type;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setClientLocalTime(long clientLocalTime) {
        this.clientLocalTime = clientLocalTime;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints the raw fields in a fixed order; a null deviceId or type shows as null, and type
        // is not quoted the way deviceId is.
        return "SoundCameraStatusInfo{deviceId='" + this.deviceId + '\'' + ", countDownTime=" + this.countDownTime + ", type=" + this.type + ", enable=" + this.enable + ", clientLocalTime=" + this.clientLocalTime + '}';
    }
}
