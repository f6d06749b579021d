/*
 * Groups the alarm data reported for one device: its deviceId and productId, lists of
 * ChnAlarmsElement and ApAlarmsElement entries, and one DeviceAlarmElement.
 */
package com.mm.android.messagemodule.model;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class AlarmMessages extends DataInfo {
    public String deviceId;
    public String productId;
    public List<ChnAlarmsElement> chnAlarms = new ArrayList<>();
    public DeviceAlarmElement deviceAlarm;
    public List<ApAlarmsElement> apAlarms = new ArrayList<>();
}
