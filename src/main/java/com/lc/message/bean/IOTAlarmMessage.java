/*
 * Wraps a single IoT alarm, which may be null.
 */
package com.lc.message.bean;

import com.lc.btl.lf.bean.DataInfo;

//用于代表IOT设备的告警消息
public class IOTAlarmMessage extends DataInfo {
    public IOTAlarmElement alarm;
}
