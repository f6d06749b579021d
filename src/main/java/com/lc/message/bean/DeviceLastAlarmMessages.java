/*
 * Wraps a list of per-device AlarmMessages; the list is never initialized, so getAlarmList can
 * return null.
 */
package com.lc.message.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class DeviceLastAlarmMessages extends DataInfo {
    private List<AlarmMessages> alarmList;

    public List<AlarmMessages> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<AlarmMessages> alarmList) {
        this.alarmList = alarmList;
    }
}
