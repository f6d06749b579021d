/*
 * Describes one recording, on a device or in a cloud: its ID and file name, size, start and end
 * timestamps, event and storage type, channel, encryption settings, and credentials for IP
 * devices. Fields are private and reached through getters and setters; region and streamType are
 * public as well. getId parses the string id and falls back to -1, while getStringId returns the
 * raw text. getPid turns null or empty into an empty string.
 */
package com.lc.message.bean;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;
import com.lc.message.log.MessageLog;

public class RecordInfo extends DataInfo {
    private String id;
    private String pid;
    private String fileName;
    /**
     * 总大小
     */
    private long size;
    /**
     * 记录开始的时间戳
     */
    private long startTime;
    /**
     * 记录结束的时间戳
     */
    private long endTime;
    private RecordEventType eventType;
    /**
     * Storage location of the recording; it is set independently of isCloud, and nothing keeps the
     * two consistent.
     */
    private RecordType type;
    private String channelIndex;
    private String channelName;
    private String subType;
    private String multiType;
    private String deviceSnCode;

    private String cloudUrl;
    // 是否是云存储
    private boolean isCloud = true;
    // 云录像类型
    private String strategyType;

    private int encryptMode;
    private String encryptSecret;
    public String region;
    private long loginSuccessHandle;
    /**
     * Defaults to 2 until setDevPlatform changes it; this class never reads the value itself.
     */
    private int devPlatform = 2;

    //是否是IP 设备
    private boolean isIpRecord;
    //账号
    private String username;
    //IP设备密码
    private String password;
    //主码流，子码流
    public String streamType;

    private String backgroudThumbUrl;//第三方封面URL

    /**
     * 将字符串 id 解析为数字，解析失败时返回 -1
     */
    public long getId() {
        // For example, id "12345" gives 12345, while "abc", null or a value beyond the long range
        // gives -1; a stored "-1" can't be told apart from a failure.
        long tempId = -1;
        try {
            tempId = Long.valueOf(id).longValue();
        } catch (Exception e) {
            // The exception is only logged with the raw id, never rethrown, so the caller just
            // receives -1.
            MessageLog.log.error("getId(RecordInfo.java:106)------->>" + e.toString() + "    id=" + id);
        }

        return tempId;
    }

    /**
     * Each constant carries a description string, which getDescription and toString return, so
     * name() and toString() differ. DeviceAll ("All") and SaasDeviceAll ("all") differ only in
     * case, so a case-insensitive match would merge them.
     */
    public enum RecordEventType {
        DeviceAll("All"),
        DeviceManual("Manual"),
        DeviceEvent("Event"),
        DeviceHeaderDetect("HeaderDetect"),
        CloudAll(""),
        CloudManual("1"),
        CloudVideoMsg("2"),//视频消息
        CloudAlarmMsg("1000"),//告警记录
        CloudHeaderDetect("1001"),//人形检测
        CloudVehicle("1002"),//车辆抓拍
        CloudPet("2002"),//宠物抓拍
        CloudParcel("2003"),//包裹抓拍
        CloudFace("1003"),//陌生人
        CloudAbnormalSound("1004"),//哭声抓拍
        callRecord("1005"),//呼叫记录
        CloudTimeRecord("2000"),//定时录像
        CloudNiceDay(""),//美好时刻
        CloudHeaderRecord("6001"),//人形检测录像
        SaasDeviceAll("all"),
        DeviceDetect("videomotion"),
        DeviceNormal("normal"),
        DeviceHuman("human"),
        Vlog("Vlog"),
        CrossRegion("crossRegion"),
        MUTI("muti"),
        /**
         * These three share the empty description with CloudAll and CloudNiceDay, so a lookup by
         * description can't tell the five apart.
         */
        All(""),
        Manual(""),
        Event("");

        private String description;

        private RecordEventType(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Returns the description, not the constant name, so logging CloudAlarmMsg shows "1000"
         * and logging All shows nothing.
         */
        @Override
        public String toString() {
            return description;
        }
    }

    public enum RecordType {
        DeviceLocal,//设备端
        PrivateCloud,//内网云存
        PublicCloud//公网云存
    }

    public String getBackgroudThumbUrl() {
        return backgroudThumbUrl;
    }

    public String getChannelIndex() {
        return channelIndex;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCloudUrl() {
        return cloudUrl;
    }

    public int getDevPlatform() {
        return devPlatform;
    }

    public String getDeviceSnCode() {
        return deviceSnCode;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public String getEncryptSecret() {
        return encryptSecret;
    }

    public long getEndTime() {
        return endTime;
    }

    public RecordEventType getEventType() {
        return eventType;
    }

    public String getFileName() {
        return fileName;
    }

    public long getLoginSuccessHandle() {
        return loginSuccessHandle;
    }

    public String getMultiType() {
        return multiType;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Returns "" for null or empty, so callers can compare or concatenate without a null check.
     */
    public String getPid() {
        if (TextUtils.isEmpty(pid)) {
            return "";
        }
        return pid;
    }

    public String getRegion() {
        return region;
    }

    public long getSize() {
        return size;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStrategyType() {
        return strategyType;
    }

    public String getStreamType() {
        return streamType;
    }

    /**
     * Returns the unparsed id, which may be null or non-numeric; use it where the text must
     * survive unchanged.
     */
    public String getStringId() {
        return id;
    }

    public String getSubType() {
        return subType;
    }

    public RecordType getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Starts true, so a record counts as cloud storage until setCloud(false) is called.
     */
    public boolean isCloud() {
        return isCloud;
    }

    public boolean isIpRecord() {
        return isIpRecord;
    }

    public void setBackgroudThumbUrl(String backgroudThumbUrl) {
        this.backgroudThumbUrl = backgroudThumbUrl;
    }

    public void setChannelIndex(String channelIndex) {
        this.channelIndex = channelIndex;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Named without the is prefix so that isCloud and setCloud form the bean property pair
     * "cloud".
     */
    public void setCloud(boolean cloud) {
        isCloud = cloud;
    }

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public void setDevPlatform(int devPlatform) {
        this.devPlatform = devPlatform;
    }

    public void setDeviceSnCode(String deviceSnCode) {
        this.deviceSnCode = deviceSnCode;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public void setEncryptSecret(String encryptSecret) {
        this.encryptSecret = encryptSecret;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEventType(RecordEventType eventType) {
        this.eventType = eventType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIpRecord(boolean ipRecord) {
        isIpRecord = ipRecord;
    }

    public void setLoginSuccessHandle(long loginSuccessHandle) {
        this.loginSuccessHandle = loginSuccessHandle;
    }

    public void setMultiType(String multiType) {
        this.multiType = multiType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    public void setStreamType(String type) {
        this.streamType = type;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setType(RecordType type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
