/*
 * Pairs one id with a list of alarm id strings; it serves as the channel and AP entries of
 * HomeAlarmMessage.
 */
package com.lc.message.model.param;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class HomeAlarmMessageIds extends DataInfo{
    private String id;
    private List<String> alarmId;

    public String getId() {
        return id;
    }

    public List<String> getAlarmId() {
        return alarmId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAlarmId(List<String> alarmId) {
        this.alarmId = alarmId;
    }

    /**
     * Prints the trace and returns null if the superclass clone throws CloneNotSupportedException.
     */
    @Override
    public Object clone() {
        HomeAlarmMessageIds  clone = null;
        try {
            clone = (HomeAlarmMessageIds)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
}
