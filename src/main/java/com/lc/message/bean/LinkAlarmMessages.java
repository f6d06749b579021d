/*
 * Wraps a list of linkage alarms, which may be null.
 */
package com.lc.message.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

// 设备告警
public class LinkAlarmMessages extends DataInfo {
   public List<LinkageAlarmsElement> alarms;
}
