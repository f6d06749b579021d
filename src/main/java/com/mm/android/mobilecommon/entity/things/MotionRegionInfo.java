/*
 * Exposes a motion-detection region read-only: column and row, the region as text, and the
 * sensitive, stall and threshold values, each returned as stored.
 */
package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Motion-detection region of a device.
 */
public class MotionRegionInfo extends DataInfo {
    private int column;
    private String region;
    private int row;
    private int sensitive;
    private int stall;
    /**
     * Each int is 0 until filled, and no range is checked.
     */
    private int threshold;

    public int getColumn() {
        return column;
    }

    public String getRegion() {
        return region;
    }

    public int getRow() {
        return row;
    }

    public int getSensitive() {
        return sensitive;
    }

    public int getStall() {
        return stall;
    }

    public int getThreshold() {
        return threshold;
    }
}
