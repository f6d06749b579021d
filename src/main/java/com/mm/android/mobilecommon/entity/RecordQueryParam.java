/*
 * Mutable parameter bag for a record query: callers fill device, channel, time range, event filter
 * and paging fields through setters, and the query code reads them back through getters. The
 * constructor sets the defaults; nothing here checks ranges or ties fields together, so keeping
 * the values consistent is up to the caller.
 */
package com.mm.android.mobilecommon.entity;

import java.util.ArrayList;
import java.util.List;

public class RecordQueryParam {
    /**
     * Starts as an empty list; setChannels stores the caller's list reference itself, so later
     * edits to that list show through, and passing null replaces the empty default with null.
     */
    private List<String> channels = new ArrayList<>();
    private String deviceId;
    /**
     * Defaults to true in the constructor; setEnable is its only writer here.
     */
    private boolean enable;
    private long endTime;
    private RecordInfo.RecordEventType eventType;
    private String extra;
    /**
     * Defaults to 2; this class gives no meaning to other values.
     */
    private int mode;
    /** The LAN (NetSDK) query's stream: 1 main, 2 extra. */
    private int streamType;
    private int pageSize;
    private long startTime;
    /**
     * Defaults to 1, with pageSize 30, so an untouched query asks for page 1 with a page size of
     * 30.
     */
    private int startPage;
    private String serialNo;

    /**
     * Package-private rather than private, so same-package code can touch it directly as well as
     * through setLastKey and getLastKey.
     */
    String lastKey;
    private long lastRecordTime;
    private String eventKey;
    /**
     * channelId is an int, while channels holds strings; the two are set independently.
     */
    private int channelId;
    /** How many records one query asks for. */
    private int recordCount;
    /**
     * Set to -1 by the constructor; setTimeout is its only other writer in this class.
     */
    private long timeout;
    private long loginHandle;
    private String actionDescription;

    /**
     * Public fields with no accessors; callers read and assign them directly.
     */
    public String userName;
    public String password;

    /**
     * Defaults: enabled, timeout -1, start page 1, page size 30, mode 2. streamType stays 0
     * until a LAN (NetSDK) query sets it (1 main, 2 extra).
     */
    public RecordQueryParam() {
        this.enable = true;
        this.timeout = -1;
        this.startPage = 1;
        this.pageSize = 30;
        this.mode = 2;
    }

    public void setLastKey(String lastKey) {
        this.lastKey = lastKey;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setChannels(List<String> channels) {
        this.channels = channels;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getChannelId() {
        return this.channelId;
    }

    public int getRecordCount() {
        return this.recordCount;
    }

    public String getEventKey() {
        return this.eventKey;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getMode() {
        return this.mode;
    }

    public RecordInfo.RecordEventType getEventType() {
        return this.eventType;
    }

    public String getSerialNo() {
        return this.serialNo;
    }

    public String getLastKey() {
        return this.lastKey;
    }

    public int getStartPage() {
        return this.startPage;
    }

    public long getLastRecordTime() {
        return this.lastRecordTime;
    }

    public int getStreamType() {
        return this.streamType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEventType(RecordInfo.RecordEventType eventType) {
        this.eventType = eventType;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** The device SDK login handle the device query runs on (0: not logged in). */
    public long getLoginHandle() {
        return this.loginHandle;
    }

    public void setLoginHandle(long loginHandle) {
        this.loginHandle = loginHandle;
    }

    public String getActionDescription() {
        return this.actionDescription;
    }

    public void setActionDescription(String actionDescription) {
        this.actionDescription = actionDescription;
    }
}
