/*
 * Carries the latest-message summary for one child of a device, on top of the base UniMessageInfo
 * fields: name, unread count, picture URLs, smart-detect tags, a linkage flag, a title and a
 * remark. The child kind is one of the ChildType values, stored as an int. getUuid joins device
 * id, child id and child type into one key, so those three must be set before instances are keyed.
 */
package com.mm.android.mobilecommon.entity.message;

import com.lc.message.bean.UniMessageInfo;

import java.util.ArrayList;
import java.util.List;

public class UniChannelLatestMessageInfo extends UniMessageInfo{

    /**
     * Fixed serial version, so serialized instances stay readable after compatible changes to this
     * class.
     */
    private static final long serialVersionUID = 1L;

    private String mChildId;

    private String mName;

    private String mDeviceId;

    private String mAlarmMessageType;

    private String mApType;

    private int mUnReadCount;

    public int getUnReadCount() {
        return mUnReadCount;
    }

    public void setUnReadCount(int mUnReadCount) {
        this.mUnReadCount = mUnReadCount;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public String getChildId() {
        return mChildId;
    }

    public void setChildId(String chanId) {
        this.mChildId = chanId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getAlarmMessageType() {
        return mAlarmMessageType;
    }

    public void setAlarmMessageType(String mAlarmMessageType) {
        this.mAlarmMessageType = mAlarmMessageType;
    }

    public String getApType() {
        return mApType;
    }

    public void setApType(String mApType) {
        this.mApType = mApType;
    }

    /**
     * Starts as an empty list, so a fresh object never returns null here. The getter hands out the
     * live list, and the setter can replace it with null.
     */
    private List<String> mPicurlArray = new ArrayList<String>();
    private boolean hasLinkage;

    public List<String> getPicurlArray() {
        return mPicurlArray;
    }

    public void setPicurlArray(List<String> mPicurlArray) {
        this.mPicurlArray = mPicurlArray;
    }

    public boolean isHasLinkage() {
        return hasLinkage;
    }

    public void setHasLinkage(boolean hasLinkage) {
        this.hasLinkage = hasLinkage;
    }

    public enum ChildType {
        Channel, Ap, BoxChild, Bluetooth,
    }

    /**
     * Stored as a ChildType ordinal, defaulting to Channel (0); reordering ChildType changes the
     * meaning of stored values and of getUuid keys.
     */
    private int childType = ChildType.Channel.ordinal();

    public int getChildType() {
        return childType;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }



    public String getUuid() {
        // Example: device "D1", child "3" and childType Ap (ordinal 1) give "D1$3$1"; a null id is
        // joined as the text "null".
        return mDeviceId + "$" + mChildId + "$" + childType;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    private String lrecordStopTime;

    public String getLrecordStopTime() {
        return lrecordStopTime;
    }

    public void setLrecordStopTime(String lrecordStopTime) {
        this.lrecordStopTime = lrecordStopTime;
    }
    /**
     * Same rule as mPicurlArray: empty by default, live when read, and replaceable by the setter.
     */
    private List<String> smartDetectList = new ArrayList<String>();

    public List<String> getSmartDetectList() {
        return smartDetectList;
    }

    public void setSmartDetectList(List<String> smartDetectList) {
        this.smartDetectList = smartDetectList;
    }




}
