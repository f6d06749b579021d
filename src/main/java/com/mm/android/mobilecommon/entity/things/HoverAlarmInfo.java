/*
 * Collects a hover alarm setting through its setters: on or off, the stay time as an int and a
 * DHDevice.Distance.
 */
package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

import com.mm.android.mobilecommon.entity.device.DHDevice;

/**
 * Hover (loitering) alarm setting of a device.
 */
public class HoverAlarmInfo extends DataInfo {
    private boolean enable;
    /**
     * No unit or range is checked here.
     */
    private int stayLong;
    private DHDevice.Distance distance;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setStayLong(int stayLong) {
        this.stayLong = stayLong;
    }

    public void setDistance(DHDevice.Distance distance) {
        this.distance = distance;
    }
}
