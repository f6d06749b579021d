/*
 * Lists one channel's alarms for the home view; alarms may be null and messageFlag starts false.
 */
package com.lc.message.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

//HomeChannel 通道子模块
public class HomeChannelAlarm extends DataInfo {
    public String channelId;
    public String channelName;
    public List<ChnAlarmsElement> alarms;
    public boolean messageFlag = false;
}
