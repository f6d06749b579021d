package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;
import java.util.TreeMap;

/**
 * Key/value map returned by a device query.
 */
public class ResponseMapInfo extends DataInfo {
    private Integer index;
    private TreeMap<Integer, String> responseMap;

    /** The key of the current value in the map; -1 when the device reported none. */
    public Integer getIndex() {
        return index;
    }

    public TreeMap<Integer, String> getResponseMap() {
        return responseMap;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setResponseMap(TreeMap<Integer, String> responseMap) {
        this.responseMap = responseMap;
    }
}
