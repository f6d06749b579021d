package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Hover (loitering) alarm setting of a device.
 */
public class HoverAlarmInfo extends DataInfo {
    private boolean enable;
    private int stayLong;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setStayLong(int stayLong) {
        this.stayLong = stayLong;
    }
}
