/*
 * Mutable holder of one alarm linkage: the linked device and channel, an action id, a preset flag
 * with pan, tilt and zoom values, a limit flag, a count and an online flag. It also keeps the
 * previous device and channel of an edited linkage. Fields only hold what callers set; no method
 * checks or derives a value.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * An alarm linkage between devices or channels.
 */
public class LinkageInfo extends DataInfo {
    private String linkDeviceId;
    private String linkChannelId;
    /**
     * Only records whether a preset exists. The horizontal, vertical and zoom values are kept
     * separately and stay 0.0 until set, whether or not this is true.
     */
    private boolean hasPreset;
    private long actionId;
    private boolean isExceed;
    /**
     * Set through setNum; 0 until then.
     */
    private int num;
    /** Whether the linked device is online; set by the screen listing the linkages. */
    private boolean devOnline;
    /** Preset position of the linked camera: pan, tilt and zoom. */
    private double horizontal;
    private double vertical;
    private double zoom;
    /** The device and channel that an edited linkage pointed at before (an older linkage page). */
    private String oldLinkDeviceId;
    private String oldLinkChannelId;

    public double getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(double horizontal) {
        this.horizontal = horizontal;
    }

    public double getVertical() {
        return vertical;
    }

    public void setVertical(double vertical) {
        this.vertical = vertical;
    }

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
    }

    public String getLinkDeviceId() {
        return linkDeviceId;
    }

    public void setLinkDeviceId(String linkDeviceId) {
        this.linkDeviceId = linkDeviceId;
    }

    public void setOldLinkDeviceId(String oldLinkDeviceId) {
        this.oldLinkDeviceId = oldLinkDeviceId;
    }

    public void setOldLinkChannelId(String oldLinkChannelId) {
        this.oldLinkChannelId = oldLinkChannelId;
    }

    public String getLinkChannelId() {
        return linkChannelId;
    }

    public void setLinkChannelId(String linkChannelId) {
        this.linkChannelId = linkChannelId;
    }

    public boolean isHasPreset() {
        return hasPreset;
    }

    public void setHasPreset(boolean hasPreset) {
        this.hasPreset = hasPreset;
    }

    public long getActionId() {
        return actionId;
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    /**
     * This boolean getter uses the getIs prefix, unlike isHasPreset and isDevOnline.
     */
    public boolean getIsExceed() {
        return isExceed;
    }

    public void setIsExceed(boolean isExceed) {
        this.isExceed = isExceed;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isDevOnline() {
        return devOnline;
    }

    public void setDevOnline(boolean devOnline) {
        this.devOnline = devOnline;
    }
}
