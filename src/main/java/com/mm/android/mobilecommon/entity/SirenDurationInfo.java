/*
 * Carries an index plus a map of integer siren durations keyed by integer, with getters, setters
 * and a toString.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.TreeMap;

public class SirenDurationInfo extends DataInfo {
    private int index;
    private TreeMap<Integer, Integer> mSirenDurationMap;

    public int getIndex() {
        return this.index;
    }

    public TreeMap<Integer, Integer> getSirenDurationMap() {
        return this.mSirenDurationMap;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Keeps the caller's TreeMap by reference; TreeMap keeps its keys in ascending order, so
     * toString lists the entries sorted.
     */
    public void setSirenDurationMap(TreeMap<Integer, Integer> sirenDurationMap) {
        this.mSirenDurationMap = sirenDurationMap;
    }

    @Override
    public String toString() {
        return "SirenDurationInfo{index=" + this.index + ", mSirenDurationMap=" + this.mSirenDurationMap + '}';
    }
}
