/*
 * Pairs a name with its channel alarm list, which may be null.
 */
package com.lc.message.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

//设备告警
public class DeviceAlarmMessage extends DataInfo {
    public String name;
    public List<ChnAlarmsElement> alarms; //告警Bean
}
