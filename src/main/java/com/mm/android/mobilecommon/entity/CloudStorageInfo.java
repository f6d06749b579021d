/*
 * Mutable holder of one channel's cloud-storage state: the device and channel ids, a status code
 * and an expiry time, all stored and read as given with no validation.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Cloud-storage state of one channel.
 */
public class CloudStorageInfo extends DataInfo {
    private String channelId;
    private String deviceId;
    /**
     * Int code kept as given; 0 until set.
     */
    private int status;
    /**
     * Kept as given; 0 until set, so an unset expiry reads as 0.
     */
    private long expireTime;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getStatus() {
        return status;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
