/*
 * Mutable record entry that holds a start and end time, an image URL, a device code, a numeric id
 * and a string record id, an attached RecordInfo with its RecordType, and display flags for
 * selection, editing, view type and public download state. Each getter and setter reads or writes
 * one field directly, with no checks and no derived values. Callers must therefore keep related
 * fields, such as the two times or recordInfo and recordType, consistent themselves.
 */
package com.iot.message_play.bean;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.RecordInfo;

public class ClouldRecordNewInfo extends DataInfo {
    /**
     * Both times are raw longs whose unit is not fixed here, and nothing checks that endTime is
     * not before startTime.
     */
    private long endTime;
    private long startTime;
    private String imgUrl;
    private String deviceSnCode;
    /**
     * id and recordId are separate identifiers that no setter keeps in step, so one can be set
     * while the other stays 0 or null.
     */
    private long id;
    /**
     * setRecordInfo stores the reference it is given, so later changes to that object show through
     * this bean.
     */
    private RecordInfo recordInfo;
    private String recordId;
    /**
     * Starts false on every new instance and is set independently of canEdit.
     */
    private boolean isChoosed = false;
    /**
     * 是否可编辑
     */
    private boolean canEdit = true;

    /**
     * No range check is applied, so setViewType accepts any int.
     */
    private int viewType = 0;//默认为0


    private String timeScope;
    /**
     * Stored on its own, not read from recordInfo, so the two can disagree.
     */
    private RecordInfo.RecordType recordType;

    public String getDeviceSnCode() {
        return deviceSnCode;
    }

    public void setDeviceSnCode(String deviceSnCode) {
        this.deviceSnCode = deviceSnCode;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }


    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    public void setRecordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTimeScope() {
        return timeScope;
    }

    public void setTimeScope(String timeScope) {
        this.timeScope = timeScope;
    }

    public RecordInfo.RecordType getRecordType() {
        return recordType;
    }

    public void setRecordType(RecordInfo.RecordType recordType) {
        this.recordType = recordType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean ismIsPublicRecordDownLoaded() {
        return mIsPublicRecordDownLoaded;
    }

    public void setmIsPublicRecordDownLoaded(boolean mIsPublicRecordDownLoaded) {
        this.mIsPublicRecordDownLoaded = mIsPublicRecordDownLoaded;
    }

    private boolean mIsPublicRecordDownLoaded = false;//默认未下载

}
