/*
 * Mutable record of one channel entry in a device group: the group id and name, a bind id, the
 * device id, the target id and an int type. Each field has a plain getter and setter with no
 * checks.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * One channel entry of a device group: the group it belongs to and the device/channel it names.
 */
public class GroupChannelInfo extends DataInfo {
    /**
     * Int type code kept as given; 0 until set.
     */
    private int type;
    private String targetId;
    private String groupName;
    private String deviceId;
    /**
     * Both long ids default to 0, so 0 cannot be told apart from an unset id.
     */
    private long bindId;
    private long groupId;

    public void setType(int type) {
        this.type = type;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setBindId(long bindId) {
        this.bindId = bindId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getBindId() {
        return bindId;
    }

    public long getGroupId() {
        return groupId;
    }
}
