/*
 * Holds one linkage alarm record; picUrl starts as an empty list, while errorCode, refId and every
 * other field stay null or zero until filled.
 */
package com.lc.message.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class LinkageAlarmsElement extends DataInfo {
    public long alarmId;
    public String productId;
    public String name;
    public String title;
    public String thumbUrl;
    public List<String> picUrl = new ArrayList<>();
    public String channelId;
    public String token;
    public String time;
    public String errorCode;
    public String type;
    public String deviceId;
    public String refId;
}
