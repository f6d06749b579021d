/*
 * Groups one device's alarms into channel and AP lists, both starting empty rather than null, plus
 * one device-level alarm.
 */
package com.lc.message.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class AlarmMessages extends DataInfo {
    public String deviceId;
    public String productId;
    public List<ChnAlarmsElement> chnAlarms = new ArrayList<>();
    public List<ApAlarmsElement> apAlarms = new ArrayList<>();
    public DeviceAlarmElement deviceAlarm;
}
