/*
 * Data model of one linked alarm: names, token, time, channel and device ids, picture URLs,
 * numeric alarmId and a refId.
 */
package com.mm.android.messagemodule.model;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class LinkageAlarmsElement extends DataInfo {
    public String name;
    public String title;
    public String token;
    public String time;
    public String channelId;
    public List<String> picUrl = new ArrayList<>();
    public String thumbUrl;
    public String productId;
    public String deviceId;
    public long alarmId;
    /**
     * A String here, while DeviceAlarmElement keeps its refId as an int.
     */
    public String refId;
    public String type;
}
