/*
 * Serializable model of one ApAlarmsElement alarm, holding its identity, texts, read state,
 * linkage flag and a nested Skip with a view and a list of actions.
 */
package com.mm.android.messagemodule.model;

import com.lc.btl.lf.bean.DataInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApAlarmsElement extends DataInfo implements Serializable {

    public String skipUrl;
    public String name;
    public String title;
    public String remark;
    public String time;
    public String serverTime;
    public String apId;
    /**
     * Starts as an empty Skip rather than null when the object is built with new.
     */
    public Skip skip = new Skip();
    public long alarmId;
    public String type;
    public String subType;
    public String apType;
    public int unread;
    public boolean hasLinkage;
    /**
     * Defaults to false unless something sets it.
     */
    public boolean isStopSosAlarm = false;

    /**
     * Must implement Serializable itself, because the outer class is Serializable and holds a Skip
     * field, so serializing an element would fail otherwise.
     */
    public static class Skip implements Serializable {
        public List<String> action = new ArrayList<>();
        public String view;
    }
}
