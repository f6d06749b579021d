package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;
import android.util.SparseBooleanArray;

/**
 * PIR detection area of a device.
 */
public class PIRAreaInfo extends DataInfo {
    private SparseBooleanArray boolArray;
    private int radius;

    public void setBoolArray(SparseBooleanArray boolArray) {
        this.boolArray = boolArray;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /** On/off state of each zone by its index; null when the device sent no zones. */
    public SparseBooleanArray getBoolArray() {
        return boolArray;
    }

    public int getRadius() {
        return radius;
    }
}
