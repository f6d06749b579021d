/*
 * Data bean that pairs a TreeMap from integer keys to strings with an int index. The TreeMap keeps
 * its entries ordered by ascending key.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;
import java.util.TreeMap;

public class CommonSelectInfo extends DataInfo {
    private TreeMap<Integer, String> mSourceInfoMap;
    private int index;

    /**
     * Returns the stored map itself, so changes made through it affect this object.
     */
    public TreeMap<Integer, String> getSourceInfoMap() {
        return mSourceInfoMap;
    }

    public void setSourceInfoMap(TreeMap<Integer, String> sourceInfoMap) {
        this.mSourceInfoMap = sourceInfoMap;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "CommonSelectInfo{" +
                "index=" + index +
                ", mSourceInfoMap=" + mSourceInfoMap +
                '}';
    }
}
