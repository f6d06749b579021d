/*
 * Groups alarms under one AP; @Keep stops code shrinking from removing or renaming it, and
 * messageFlag starts false.
 */
package com.lc.message.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

// 设备 + AP 分组
@Keep
public class ApAlarmMessages implements Serializable {
    public String apId;
    public String apName;
    public String apType;
    public List<ApAlarmsElement> alarms;
    public boolean messageFlag = false;
}
