/*
 * Response wrapper whose alarmList holds the HomeDeviceAlarm entries returned by the alarm API.
 */
package com.lc.message.model.response;

import com.lc.btl.lf.bean.DataInfo;
import com.lc.message.bean.HomeDeviceAlarm;

import java.util.List;

/**
 * 报警API接口响应参数
 */
public class HomeDeviceAlarms extends DataInfo {

    public List<HomeDeviceAlarm> alarmList;

}
