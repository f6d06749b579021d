/*
 * Adds to UniMessageInfo a channel name, picture URL, RecordInfo, device SnCode, ChanneIndex,
 * record id and region. Every field is a plain stored value with no computation or checks. Three
 * fields are public, and mChannelName has no accessor at all.
 */
package com.mm.android.unifiedapimodule.entity.message;

import com.lc.message.bean.UniMessageInfo;
import com.mm.android.mobilecommon.entity.RecordInfo;

public class VideoMessageInfo extends UniMessageInfo {
    public String mChannelName;
    public String mPicUrl;
    /**
     * Created along with the instance, so it is non-null on a new object. Being public, it can
     * still be replaced, including with null.
     */
    public RecordInfo mRecordInfo = new RecordInfo();
    private String mDeviceSnCode;
    private String mChanneIndex;
    /**
     * A boxed Long, so it reads back as null until setRecordId is called.
     */
    private Long recordId;
    private String region;

    public String getChanneIndex() {
        return mChanneIndex;
    }

    public String getDeviceSnCode() {
        return mDeviceSnCode;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public Long getRecordId() {
        return recordId;
    }

    public String getRegion() {
        return region;
    }

    public void setChanneIndex(String mChanneIndex) {
        this.mChanneIndex = mChanneIndex;
    }

    public void setDeviceSnCode(String mDeviceSnCode) {
        this.mDeviceSnCode = mDeviceSnCode;
    }

    public void setPicUrl(String mPicUrl) {
        this.mPicUrl = mPicUrl;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
