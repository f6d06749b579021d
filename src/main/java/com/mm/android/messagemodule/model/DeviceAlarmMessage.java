/*
 * Pairs a name with a list of ChnAlarmsElement alarms; neither field has an initializer, so both
 * start as null.
 */
package com.mm.android.messagemodule.model;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class DeviceAlarmMessage extends DataInfo {

    public String name;
    public List<ChnAlarmsElement> alarms;

}
