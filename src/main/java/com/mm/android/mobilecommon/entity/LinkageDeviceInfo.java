/*
 * Mutable row data for one linkage candidate: device and channel ids with their UUIDs, a display
 * name, the linkage action id and six boolean flags, each stored as given with no checks. Flag
 * setters use the setIsX form, while the getters are isX.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A channel that can be linked to an alarm source, with its linkage state for the list of linkage
 * candidates: whether it is linked (and by which action), the selected one, online, controllable,
 * PTZ capable, and whether the linkage limit is reached.
 */
public class LinkageDeviceInfo extends DataInfo {
    private String deviceId;
    private String deviceUuid;
    private String channelId;
    private String channelUUid;
    private String name;
    /**
     * A plain long, 0 until set; nothing here ties it to the isLinkage flag.
     */
    private long actionId;
    /**
     * All six flags start false. Until they are set, a new row reads as not linked, not selected,
     * offline, not controllable, without PTZ and under the linkage limit.
     */
    private boolean isLinkage;
    /**
     * Nothing here clears this flag on other rows, so any single-selection rule is left to whoever
     * sets it.
     */
    private boolean isCurrentIndex;
    private boolean isOnLine;
    private boolean isEnable;
    private boolean isPTZ;
    private boolean isLinkageMax;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelUUid(String channelUUid) {
        this.channelUUid = channelUUid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getActionId() {
        return actionId;
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    public boolean isLinkage() {
        return isLinkage;
    }

    public void setIsLinkage(boolean isLinkage) {
        this.isLinkage = isLinkage;
    }

    public boolean isCurrentIndex() {
        return isCurrentIndex;
    }

    public void setIsCurrentIndex(boolean isCurrentIndex) {
        this.isCurrentIndex = isCurrentIndex;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public void setIsOnLine(boolean isOnLine) {
        this.isOnLine = isOnLine;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean isPTZ() {
        return isPTZ;
    }

    public void setIsPTZ(boolean isPTZ) {
        this.isPTZ = isPTZ;
    }

    public boolean isLinkageMax() {
        return isLinkageMax;
    }

    public void setIsLinkageMax(boolean isLinkageMax) {
        this.isLinkageMax = isLinkageMax;
    }
}
