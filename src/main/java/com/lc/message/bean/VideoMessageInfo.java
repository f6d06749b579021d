/*
 * Model for a video message: record details, picture URL, channel index and name, record ID,
 * device code and region. Some fields are public and set directly; the rest go through plain
 * accessors.
 */
package com.lc.message.bean;

public class VideoMessageInfo extends UniMessageInfo {
    /**
     * Created eagerly, so it is non-null until something assigns over this public field.
     */
    public RecordInfo mRecordInfo = new RecordInfo();//录像信息
    public String mPicUrl;//图片URL地址
    private String mChanneIndex;//通道索引值
    /**
     * Boxed type, so getRecordId returns null until it is set.
     */
    private Long recordId;//视频Id
    public String mChannelName;//通道名称
    private String mDeviceSnCode;//设备编码
    private String region;//小区Id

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

    public void setChanneIndex(String channeIndex) {
        mChanneIndex = channeIndex;
    }

    public void setDeviceSnCode(String deviceSnCode) {
        mDeviceSnCode = deviceSnCode;
    }

    public void setPicUrl(String picUrl) {
        mPicUrl = picUrl;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
