package com.iot.message_play.bean;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Package-private fields mapped one-to-one by getters and setters, with no logic beyond
 * assignment. Times appear twice, as beginTime and endTime strings and as int beginTimestamp and
 * endTimestamp values, and nothing keeps the string and int forms in agreement. Identifiers are
 * boxed Longs, so an unset one reads back as null, not 0. Plain ints such as regionId read back as
 * 0 until set.
 */
public class CollectRecordInfoList extends DataInfo {
    /**
     * The fields have no access modifier, so any class in this package can read or write them
     * without going through the accessors.
     */
    String beginTime;
    /**
     * beginTimestamp and endTimestamp are ints independent of the beginTime and endTime strings,
     * and setting one form never updates the other.
     */
    int beginTimestamp;
    /**
     * As a boxed Long, channelSeq stays null until set, and unboxing it to a long at the call site
     * would then throw NullPointerException.
     */
    Long channelSeq;
    String collectType;
    String createTime;
    String deviceCode;
    String deviceName;
    /**
     * encryptMode and encryptSecret are stored and returned as given strings, with no encoding or
     * checking in this class.
     */
    String encryptMode;
    String encryptSecret;
    String endTime;
    int endTimestamp;
    String gmtCreated;
    /**
     * id and recordId are two distinct Long values, and no code here links them.
     */
    Long id;
    /**
     * originRecordLength and uploadRecordLength are separate Longs that are both null until set,
     * with no comparison made between them.
     */
    Long originRecordLength;
    String productId;
    String project;
    Long recordId;
    String recordPath;
    /**
     * regionId is a primitive int, so it reads back as 0 rather than null when never set.
     */
    int regionId;
    String status;
    String type;
    Long uploadRecordLength;
    Long userId;


    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public int getBeginTimestamp() {
        return beginTimestamp;
    }

    public void setBeginTimestamp(int beginTimestamp) {
        this.beginTimestamp = beginTimestamp;
    }

    public Long getChannelSeq() {
        return channelSeq;
    }

    public void setChannelSeq(Long channelSeq) {
        this.channelSeq = channelSeq;
    }

    public String getCollectType() {
        return collectType;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getEncryptMode() {
        return encryptMode;
    }

    public void setEncryptMode(String encryptMode) {
        this.encryptMode = encryptMode;
    }

    public String getEncryptSecret() {
        return encryptSecret;
    }

    public void setEncryptSecret(String encryptSecret) {
        this.encryptSecret = encryptSecret;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(int endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOriginRecordLength() {
        return originRecordLength;
    }

    public void setOriginRecordLength(Long originRecordLength) {
        this.originRecordLength = originRecordLength;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getUploadRecordLength() {
        return uploadRecordLength;
    }

    public void setUploadRecordLength(Long uploadRecordLength) {
        this.uploadRecordLength = uploadRecordLength;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
