/*
 * Wraps an optional list of any type; isNone treats an unset list and an empty one alike.
 */
package com.mm.android.iot_play_module.liveplaybackmix.entity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class ListContainer<T> extends DataInfo {

    private List<T> list = null;

    public List<T> getList() {
        return list;
    }

    /**
     * True for both a null and an empty list, so callers need no separate null check.
     */
    public boolean isNone() {
        return list == null || list.size() == 0;
    }

    /**
     * Stores the given list as is, null included.
     */
    public void setServices(List<T> services) {
        this.list = services;
    }
}
