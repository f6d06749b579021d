/*
 * Data model of one DeviceAlarmElement alarm, with its texts, a plain-string skip and default skip
 * URL, an optional SkipBluetooth target, a free-form message map and a list of error-code page
 * URLs.
 */
package com.mm.android.messagemodule.model;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;
import java.util.Map;

public class DeviceAlarmElement extends DataInfo {
    public String type;
    public String name;
    public String title;
    public String skipUrl;
    public String defaultSkipUrl;
    public long alarmId;
    public String token;
    public String time;
    public String remark;
    /**
     * A single String here, unlike the object-typed skip fields of the channel and ap elements.
     */
    public String skip;
    public int refId;
    /**
     * Has no initializer, so it stays null when the payload carries no Bluetooth jump.
     */
    public SkipBluetooth skipBluetooth;
    public int unread;
    /**
     * Loosely typed, so each value must be cast by whoever reads it.
     */
    public Map<String, Object> message;

    public List<String> errorPageUrls;// 错误码入口列表

    /**
     * 跳转蓝牙APP的参数
     */
    public static class SkipBluetooth extends DataInfo {
        public String view;
        public List<String> action;
    }
}
