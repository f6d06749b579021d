/*
 * Lists one AP's alarms for the home view; alarms may be null and messageFlag starts false.
 */
package com.lc.message.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

//HomeChannel Ap子模块
public class HomeApAlarm extends DataInfo {
    public String apId; // ap id
    public String apName;
    public String apType;
    public List<ApAlarmsElement> alarms;
    public boolean messageFlag = false;
}
