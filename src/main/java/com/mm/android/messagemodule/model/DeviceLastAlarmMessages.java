/*
 * Wraps a list of AlarmMessages, one entry per device, behind a getter and setter.
 */
package com.mm.android.messagemodule.model;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class DeviceLastAlarmMessages extends DataInfo {

    /**
     * Has no initializer, so getAlarmList returns null until setAlarmList has been called.
     */
    private List<AlarmMessages> alarmList;


    public List<AlarmMessages> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<AlarmMessages> alarmList) {
        this.alarmList = alarmList;
    }
}
