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
}
