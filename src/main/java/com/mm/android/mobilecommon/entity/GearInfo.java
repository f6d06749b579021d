package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * One gear (level) setting of a device capability.
 */
public class GearInfo extends DataInfo {
    private String type;
    private int value;

    public int getValue() {
        return this.value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
