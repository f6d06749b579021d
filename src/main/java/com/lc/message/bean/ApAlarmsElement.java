/*
 * Holds one AP alarm record; skip starts as an empty Skip whose action list is also empty, so
 * readers need no null check unless null is assigned later.
 */
package com.lc.message.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.io.Serializable;

public class ApAlarmsElement extends DataInfo implements Serializable {
    public long alarmId;
    public String apId; // ap id
    public String apType;
    public String name;
    public String remark; // 消息内容
    public String title; // 消息标题
    public String type;
    public String subType;
    public String time; // 接收到的时间
    public String skipUrl; // 跳转设备消息主页
    public Skip skip = new Skip();
    public String serverTime;
    public boolean hasLinkage;
    public int unread;

    public boolean isStopSosAlarm = false;
}
