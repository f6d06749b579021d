/*
 * One ring-tone entry of a list: its index, display name and whether it is the checked one.
 * Setters store values as given, and nothing here keeps only one entry checked.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A ring tone available on a device.
 */
public class RingsInfo extends DataInfo {
    private boolean checked;
    /**
     * Position as set; 0 until then.
     */
    private int index;
    private String ringsName;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRingsName(String ringsName) {
        this.ringsName = ringsName;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getIndex() {
        return index;
    }

    public String getRingsName() {
        return ringsName;
    }
}
