/*
 * Holds one device-level alarm. skip here is a String page marker, while skipBluetooth is a Skip
 * object. No field is initialized, so the lists, the message map and skipBluetooth may be null.
 */
package com.lc.message.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;
import java.util.Map;

public class DeviceAlarmElement extends DataInfo {
    public int unread;
    public long alarmId;
    public String token; // 对应某类型告警下的唯一记录id
    public String skipUrl;  //跳转消息主页
    public String defaultSkipUrl;
    public Skip skipBluetooth; //跳转蓝牙首页
    public List<String> errorPageUrls; //异常告警跳转URL
    public String title; //消息标题
    public String remark; //消息内容
    public String skip; //跳转消息首页以及蓝牙首页页面标识
    public String type; //消息类型
    public String name; //消息归属对应的名字
    public String time; //接收到的时间
    public int refId; // 消息对应的唯一id
    public Map<String,Object> message; //不同类型消息的特殊化属性
}
