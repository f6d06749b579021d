/*
 * Alarm message bean built on UniMessageInfo, holding device and child ids, names, texts, times,
 * detection results and picture URLs. Identity rests on the inherited id alone: equals and
 * hashCode both use getId, so hashed collections treat two objects with the same id as one
 * message. Several getters turn null into an empty string, updateDetect edits the detection list
 * in place, and clone gives the copy its own picture list.
 */
package com.mm.android.mobilecommon.entity.message;

import com.lc.message.bean.Detect;
import com.lc.message.bean.UniMessageInfo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UniAlarmMessageInfo extends UniMessageInfo {
    private String deviceId;
    private String childId;
    private String childType;
    private String name;
    private String region;
    private String remark;
    private String title;
    private long serverTime;
    private String subType;
    private String mUniAlarmMessageType;
    private String mDescription;
    private String labelType;
    private List<Detect> detects;

    private boolean mHasLinkage;
    private long recordId;
    private int notifyId;
    private int queryFlag;
    private boolean isStopSosAlarm;
    /**
     * Starts as an empty list, but setPicurlArray accepts null, so clone checks for null before
     * copying.
     */
    private List<String> picurlArray = new ArrayList<>();
    private String lrecordStopTime;
    private boolean isReportErrorAlarm;
    /**
     * Starts as an empty list, and setSmartDetectList ignores null, so this field never becomes
     * null.
     */
    private List<String> smartDetectList = new ArrayList<>();
    private boolean hasThumbUrl = false;

    /**
     * Hash uses only the id, as equals does, so two equal messages hash the same.
     */
    @Override
    public int hashCode() {
        // Example: id 5 gives the String "5", whose hashCode is 53, so the result is 31 * 1 + 53 =
        // 84.
        final int prime = 31;
        int result = 1;
        result = prime * result + String.valueOf(getId()).hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a plain
        // UniAlarmMessageInfo, even with the same id.
        if (getClass() != obj.getClass()) {
            return false;
        }
        UniAlarmMessageInfo other = (UniAlarmMessageInfo) obj;
        if (other.getId() == this.getId()) {
            return true;
        }
        return false;
    }

    public enum SmartDetect {
        persons, pets, vehicles,
    }

    /**
     * The labelType field is a plain String, and nothing here checks it against these names.
     */
    public enum LabelType {
        allAlarm, motionAlarm, humanAlarm, faceAlarm, carAlarm, abSoundAlarm, petAlarm, other,
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public List<String> getPicurlArray() {
        return picurlArray;
    }

    public void setPicurlArray(List<String> picurlArray) {
        this.picurlArray = picurlArray;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String channelId) {
        this.childId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Both null and empty come back as "", so callers never receive null.
     */
    public String getAlarmMessageType() {
        return TextUtils.isEmpty(mUniAlarmMessageType) ? "" : mUniAlarmMessageType;
    }

    public void setAlarmMessageType(String mUniAlarmMessageType) {
        this.mUniAlarmMessageType = mUniAlarmMessageType;
    }

    public boolean hasLinkage() {
        return mHasLinkage;
    }

    public void setHasLinkage(boolean mHasLinkage) {
        this.mHasLinkage = mHasLinkage;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public int getQueryFlag() {
        return queryFlag;
    }

    public void setQueryFlag(int queryFlag) {
        this.queryFlag = queryFlag;
    }

    public String getChildType() {
        return childType;
    }

    public void setChildType(String chlType) {
        this.childType = chlType;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public boolean isStopSosAlarm() {
        return isStopSosAlarm;
    }

    public void setStopSosAlarm(boolean isStopSosAlarm) {
        this.isStopSosAlarm = isStopSosAlarm;
    }

    public String getLrecordStopTime() {
        return lrecordStopTime;
    }

    public void setLrecordStopTime(String lrecordStopTime) {
        this.lrecordStopTime = lrecordStopTime;
    }

    public List<Detect> getDetects() {
        return detects;
    }

    public void setDetects(List<Detect> detects) {
        this.detects = detects;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * This is a substring match, so any subType containing mute, such as "unmute" or "mute_on",
     * returns true.
     */
    public boolean hasMute() {
        return subType != null && subType.contains("mute");
    }

    public String getSubType() {
        return subType;
    }

    public boolean isHasThumbUrl() {
        return hasThumbUrl;
    }

    public void setHasThumbUrl(boolean hasThumbUrl) {
        this.hasThumbUrl = hasThumbUrl;
    }

    /**
     * Only null maps to ""; unlike getAlarmMessageType, an empty string is returned unchanged.
     */
    public String getLabelType() {
        return labelType == null ? "" : labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public List<String> getSmartDetectList() {
        return smartDetectList;
    }

    /**
     * A null argument leaves the current list in place.
     */
    public void setSmartDetectList(List<String> smartDetectList) {
        if (smartDetectList == null) {
            return;
        }
        this.smartDetectList = smartDetectList;
    }

    /**
     * Updates the result of the first Detect whose type equals type, or appends a new Detect when
     * none matches. A null or empty type never matches, so it always appends. detects must be
     * non-null and modifiable, because the loop reads it and add writes to it.
     */
    public void updateDetect(String type, String result) {
        boolean isContains = false;
        List<Detect> detects = getDetects();
        for (Detect detect : detects) {
            if (!TextUtils.isEmpty(type) && type.equals(detect.type)) {
                isContains = true;
                detect.result = result;
                break;
            }
        }
        if (!isContains) {
            Detect temp = new Detect();
            temp.type = type;
            temp.result = result;
            detects.add(temp);
        }
        setDetects(detects);
    }

    /**
     * picurlArray is the only field given a new list here; this method does not copy detects or
     * smartDetectList. Any exception is printed and null is returned.
     */
    @Override
    public Object clone() {
        UniAlarmMessageInfo o = null;
        try {
            o = (UniAlarmMessageInfo) super.clone();
            if (picurlArray != null) {
                // The pictures are copied into a new ArrayList, whatever List type the list is.
                o.setPicurlArray(new ArrayList<String>(picurlArray));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }
}
