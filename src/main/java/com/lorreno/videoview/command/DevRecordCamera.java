/*
 * Play-source entity for a recording stored on a device, keyed by device serial and channel and
 * carrying credentials, file name, time ranges, offsets, stream selection and capability flags.
 * setAbilitySupport parses a capability string into the HTTP-play, TCM and speed flags that
 * isHttpPlaySupport, getEncryptMode and isSupportSpeedChange report. setStreamType turns a stream
 * name into a numeric code, and play hands the window to playDeviceRecord once it has a play
 * window. toString serializes the object to JSON through Gson.
 */
package com.lorreno.videoview.command;

import com.google.gson.GsonBuilder;
import com.lorreno.videoview.LCPlaySource;
import com.lorreno.videoview.ObjectUtils;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.VideoWindow;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import app.base.common.context.AppContextHolder;

public class DevRecordCamera extends LCPlaySource implements EncryptedSource, ChannelInfo {

    private String deviceSn;

    private String username;
    /**
     * Both pwd and password are transient, so neither appears in the JSON from toString.
     */
    private transient String pwd;
    private transient String password;
    private String backupDid;

    private String fileName;

    private long recordStartTime;
    private long recordEndTime;
    private long startTime;
    private long endTime;
    private String recordEventType;
    private int offsetTime;
    /**
     * offsetTimeForNvrRecord stays 0 and plat stays 2 until their setters run.
     */
    private int offsetTimeForNvrRecord = 0;
    private int plat = 2;
    private boolean isEncrypt;
    private boolean isSupportSpeed;
    private boolean isSupportTCM;
    private boolean isEasy4ip = false;
    private int channelId;
    /**
     * Only setAbilitySupport sets this. A value of 1 means the ability string listed PBSV1 or
     * PBSV2 and the forced-RTSP preference was off.
     */
    private int isOpt = 0;
    private boolean isNonPassDevice = false;
    private String shareState;
    private String mSalt;
    private String mStreamEntryAddr;
    public String streamType;
    private boolean tlsEnable;


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof DevRecordCamera)) {
            return false;
        }
        final DevRecordCamera another = (DevRecordCamera) o;
        // Two sources are equal when device serial and channel match, so the same channel with
        // different times or file names counts as one source.
        return this.getDeviceSn().equals(another.getDeviceSn()) && this.getChannelId() == another.getChannelId();
    }

    @Override
    public int hashCode() {
        // Combines the two fields as 31 * serialHash + channel, with a null serial hashing to 0,
        // so objects that are equal share a hash.
        String sn = getDeviceSn();
        return 31 * (sn == null ? 0 : sn.hashCode()) + getChannelId();
    }

    public String getBackupDid() {
        return backupDid;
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

    public int getEncryptMode() {
        // TCM support, which comes from the ability string, gives 3; otherwise an encrypted
        // channel gives 1, and neither gives 0.
        return isSupportTCM ? 3 : (isEncrypt ? 1 : 0);
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFileName() {
        return fileName;
    }

    public int getOffsetTime() {
        return offsetTime;
    }

    public int getOffsetTimeForNvrRecord() {
        return offsetTimeForNvrRecord;
    }

    @Override
    public String getPassword() {
        return password;
    }

    public int getPlat() {
        return plat;
    }

    public String getPwd() {
        return pwd;
    }

    public long getRecordEndTime() {
        return recordEndTime;
    }

    public String getRecordEventType() {
        return recordEventType;
    }

    public long getRecordStartTime() {
        return recordStartTime;
    }

    public String getSalt() {
        LogUtils.debug("zhangsan","playDevRecord salt");
        return mSalt;
    }

    @Override
    public String getShareState() {
        return shareState;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public String getStreamEntryAddr() {
        return mStreamEntryAddr;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getUsername() {
        return username;
    }

    public boolean isEasy4ip() {
        return isEasy4ip;
    }

    @Override
    public boolean isEncrypt() {
        return isEncrypt;
    }
    @Override
    public int isHttpPlaySupport() {
        return isOpt;
    }

    public boolean isNonPassDevice() {
        return isNonPassDevice;
    }

    @Override
    public boolean isSame(PlaySource k) {
        return equals(k);
    }

    @Override
    public boolean isSupportSpeedChange() {
        LogUtils.info("225650","当前是否支持倍速播放的逻辑"+isSupportSpeed);
        return isSupportSpeed;
    }

    @Override
    public boolean isTlsEnable() {
        return tlsEnable;
    }

    @Override
    public void play(VideoWindow window) {
        // Without a play window nothing starts; the method logs and returns.
        if (ObjectUtils.isNull(window.getPlayWindow())) {
            LogUtils.debug("DevRecordCamera", "play cellWindow.getPlayWindow() == null");
            return;
        }
        window.playDeviceRecord();
    }

    /**
     * A null ability leaves all three flags at their previous values. For example, "PBSV2,TCM"
     * sets isOpt to 1, isSupportTCM to true and isSupportSpeed to false, so getEncryptMode then
     * returns 3.
     */
    public void setAbilitySupport(String ability) {
        if (null != ability) {
            isOpt = ability.contains("PBSV1") || ability.contains("PBSV2") ? 1 : 0;
            // The stored isForceRTSP preference, which defaults to false, overrides the ability
            // string and forces isOpt back to 0.
            if (DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault("isForceRTSP", false)) {
                isOpt = 0;
            }
            isSupportTCM = ability.contains("TCM");
            isSupportSpeed = ability.contains("LRRF");
        }
    }

    public void setBackupDid(String backupDid) {
        this.backupDid = backupDid;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }


    public void setEasy4ip(boolean easy4ip) {
        isEasy4ip = easy4ip;
    }

    @Override
    public void setEncrypt(boolean isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setNonPassDevice(boolean nonPassDevice) {
        isNonPassDevice = nonPassDevice;
    }
    public void setOffsetTime(int offsetTime) {
        this.offsetTime = offsetTime;
    }

    public void setOffsetTimeForNvrRecord(int offsetTimeForNvrRecord) {
        this.offsetTimeForNvrRecord = offsetTimeForNvrRecord;
    }


    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlat(int plat) {
        this.plat = plat;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRecordEndTime(long recordEndTime) {
        this.recordEndTime = recordEndTime;
    }

    public void setRecordEventType(String recordEventType) {
        this.recordEventType = recordEventType;
    }

    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public void setSalt(String salt) {
        this.mSalt = salt;
    }

    public void setShareState(String shareState) {
        this.shareState = shareState;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStreamEntryAddr(String addr) {
        this.mStreamEntryAddr = addr;
    }
    public void setStreamType(String streamType) {
        // A null name is treated as main. main, extra1, extra2 and extra3 map to "0" through "3",
        // and any other name maps to "0"; for example, "extra2" stores "2".
        if(null == streamType){
            streamType = "main";
        }
        switch (streamType){
            case "main":
                this.streamType = "0";
                break;
            case "extra1":
                this.streamType = "1";
                break;
            case "extra2":
                this.streamType = "2";
                break;
            case "extra3":
                this.streamType = "3";
                break;
            default:
                this.streamType = "0";
                break;
        }
    }

    public void setTlsEnable(boolean tlsEnable) {
        this.tlsEnable = tlsEnable;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Builds a new Gson with HTML escaping off on each call, and the transient credential
        // fields are skipped.
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this).toString();
    }
}
