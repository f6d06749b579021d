/*
 * Wraps one generic list that setServices replaces and getList returns.
 */
package com.iot.message_play.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class ListContainer<T> extends DataInfo{
    private List<T> list = null;

    public List<T> getList() {
        return list;
    }

    public void setServices(List<T> list) {
        this.list = list;
    }

    /**
     * Returns true for both a null list and zero elements.
     */
    public boolean isNone(){
        return null == list || list.size() == 0;
    }

}
