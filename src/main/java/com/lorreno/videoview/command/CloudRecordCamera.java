/*
 * Play-source entity for a cloud recording, identified by its recordId and carrying device serial,
 * channel, time range, region, encryption flags and an optional password. It plays by asking a
 * VideoWindow to playCloudRecord, reports HTTP play support as 1 and speed change as supported,
 * and builds its toString as JSON through Gson.
 */
package com.lorreno.videoview.command;

import com.google.gson.GsonBuilder;
import com.lorreno.videoview.LCPlaySource;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.VideoWindow;

/**
 * 云录像回放媒体信息实体类
 */
public class CloudRecordCamera extends LCPlaySource implements EncryptedSource, ChannelInfo {
    private String deviceSn;
    private long recordStartTime;
    private long recordEndTime;

    private String deviceUsername;
    /**
     * Marked transient, so Gson leaves the password out of the JSON that toString produces.
     */
    private transient String password;

    private long recordId;// 录像对应的文件id

    private String recordPath;
    private String recordType;
    private String region;
    private int hlsType;
    /**
     * Stays at 60 unless setTimeOut is called.
     */
    private int timeOut = 60;
    private boolean isEncrypt;
    private boolean isSupportTCM;

    private int channelId;
    private int playStartTime;
    private String shareState;


    /**
     * Only the device serial and channel are set here; recordId stays 0 until setRecordId is
     * called, so two instances built without it compare equal.
     */
    public CloudRecordCamera(String deviceSN, int channelId) {
        this.deviceSn = deviceSN;
        this.channelId = channelId;
    }

    /**
     * Equality depends on recordId alone. hashCode is derived from recordId too, so hash-based
     * collections treat equal instances as one key.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof CloudRecordCamera)) {
            return false;
        }
        final CloudRecordCamera another = (CloudRecordCamera) o;
        return this.getRecordId() == another.getRecordId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, which keeps it
        // consistent with equals; for example, recordId 0x100000002 gives 1 ^ 2 = 3.
        long id = getRecordId();
        return (int) (id ^ (id >>> 32));
    }


    public int getChannelId() {
        return channelId;
    }

    @Override
    public int getChannelIndex() {
        return getChannelId();
    }

    @Override
    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceUsername() {
        return deviceUsername;
    }


    /**
     * TCM support takes priority over the plain encrypt flag: TCM gives 3, otherwise an encrypted
     * channel gives 1, and neither gives 0.
     */
    public int getEncryptMode() {
        return isSupportTCM ? 3 : (isEncrypt ? 1 : 0);
    }

    public int getHlsType() {
        return hlsType;
    }

    @Override
    public String getPassword() {
        return password;
    }

    public long getRecordEndTime() {
        return recordEndTime;
    }

    public long getRecordId() {
        return recordId;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public long getRecordStartTime() {
        return recordStartTime;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getRegion() {
        return region;
    }

    @Override
    public String getShareState() {
        return shareState;
    }

    public int getStartTime() {
        return playStartTime;
    }

    public int getTimeOut() {
        return timeOut;
    }

    @Override
    public boolean isEncrypt() {
        return isEncrypt;
    }

    @Override
    public boolean isSame(PlaySource k) {
        return equals(k);
    }
    public boolean isSupportTCM() {
        return isSupportTCM;
    }

    @Override
    public void play(VideoWindow window) {
        window.playCloudRecord();
    }

    public void setDeviceUsername(String deviceUsername) {
        this.deviceUsername = deviceUsername;
    }

    @Override
    public void setEncrypt(boolean isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public void setHlsType(int hlsType) {
        this.hlsType = hlsType;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    public void setRecordEndTime(long recordEndTime) {
        this.recordEndTime = recordEndTime;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setShareState(String shareState) {
        this.shareState = shareState;
    }

    public void setStartTime(int playStartTime) {
        this.playStartTime = playStartTime;
    }

    public void setSupportTCM(boolean isSupportTCM) {
        this.isSupportTCM = isSupportTCM;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    public String toString() {
        // Builds a new Gson with HTML escaping off on each call, so characters such as < and & in
        // fields like recordPath appear literally in the output.
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this).toString();
    }

    @Override
    public int isHttpPlaySupport() {
        return 1;
    }

    @Override
    public boolean isSupportSpeedChange() {
        return true;
    }
}
