/*
 * Holds the details of one recording as private fields, each exposed through a final getter and
 * setter pair. Values are stored exactly as set, with no validation. Unset numbers read as 0, and
 * unset strings read as null.
 */
package com.iot.message_play.iot_entity.response;

import java.io.Serializable;


public final class IOTGetRecordByAlarmIdResponse implements Serializable {
    /**
     * The encryption mode and secret are only stored here; nothing in this class decrypts or
     * checks them.
     */
    private int EncryptModel;
    private String EncryptSecret;
    /**
     * The length is a long, so values beyond the int range fit without overflow.
     */
    private long FileLength;
    private String FilePath;
    /**
     * Flags is a raw int, and no bit meanings are defined in this class.
     */
    private int Flags;
    /**
     * The begin and end times are plain strings; nothing here parses them or checks that the end
     * comes after the begin.
     */
    private String LocalBeginTime;
    private String LocalEndTime;
    private String RecordId;
    private String Region;
    private String ThumbUrl;
    /**
     * VideoType is a raw int, and no allowed values are defined here.
     */
    private int VideoType;
    private String strategyType;

    public final int getEncryptModel() {
        return this.EncryptModel;
    }

    public final String getEncryptSecret() {
        return this.EncryptSecret;
    }

    public final long getFileLength() {
        return this.FileLength;
    }

    public final String getFilePath() {
        return this.FilePath;
    }

    public final int getFlags() {
        return this.Flags;
    }

    public final String getLocalBeginTime() {
        return this.LocalBeginTime;
    }

    public final String getLocalEndTime() {
        return this.LocalEndTime;
    }

    public final String getRecordId() {
        return this.RecordId;
    }

    public final String getRegion() {
        return this.Region;
    }

    public final String getStrategyType() {
        return this.strategyType;
    }

    public final String getThumbUrl() {
        return this.ThumbUrl;
    }

    public final int getVideoType() {
        return this.VideoType;
    }

    public final void setEncryptModel(int encryptModel) {
        this.EncryptModel = encryptModel;
    }

    public final void setEncryptSecret(String encryptSecret) {
        this.EncryptSecret = encryptSecret;
    }

    public final void setFileLength(long fileLength) {
        this.FileLength = fileLength;
    }

    public final void setFilePath(String filePath) {
        this.FilePath = filePath;
    }

    public final void setFlags(int flags) {
        this.Flags = flags;
    }

    public final void setLocalBeginTime(String localBeginTime) {
        this.LocalBeginTime = localBeginTime;
    }

    public final void setLocalEndTime(String localEndTime) {
        this.LocalEndTime = localEndTime;
    }

    public final void setRecordId(String recordId) {
        this.RecordId = recordId;
    }

    public final void setRegion(String region) {
        this.Region = region;
    }

    public final void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    public final void setThumbUrl(String thumbUrl) {
        this.ThumbUrl = thumbUrl;
    }

    public final void setVideoType(int videoType) {
        this.VideoType = videoType;
    }
}
