/*
 * Wraps a list that may be absent. isNone treats both a null list and an empty one as having
 * nothing, and setServices replaces the held list.
 */
package com.mm.android.playmodule.liveplaybackmix.entity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class ListContainer<T> extends DataInfo {

    private List<T> list = null;

    public List<T> getList() {
        return list;
    }

    public boolean isNone() {
        return list == null || list.size() == 0;
    }

    public void setServices(List<T> services) {
        this.list = services;
    }

}
