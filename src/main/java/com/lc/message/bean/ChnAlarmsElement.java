/*
 * Holds one channel alarm record as plain public fields. The picUrl, detect and smartDetectList
 * lists and skip all start non-null and empty, so readers can iterate without null checks unless a
 * deserializer or caller assigns null. alarmId and alarmIdStr are separate fields, and nothing
 * here keeps them in sync.
 */
package com.lc.message.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class ChnAlarmsElement extends DataInfo {
    public String channelId;
    public String labelType;
    public String name;
    public String remark;
    public String skipUrl; // 跳转设备消息主页
    public String title;
    public int unread;
    public int ref;
    public List<String> picUrl = new ArrayList<>();
    public long alarmId;
    public String alarmIdStr;
    public String token;
    public String time;
    public String type;
    public String subType;
    public int typeInt;
    public String productId;
    public List<Detect> detect = new ArrayList<>();
    public String objectType;
    public List<String> smartDetectList = new ArrayList<>();
    public boolean hasCloudRecord = false;
    public boolean hasLinkage = false;
    public String lrecordStopTime;
    public String encryptSecret;
    public Skip skip = new Skip();
    public String message;
    public String thumbUrl;
}
