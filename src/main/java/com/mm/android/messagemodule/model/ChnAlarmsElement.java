/*
 * Data model of one ChnAlarmsElement alarm: its type and subtype, the alarm id in both numeric and
 * string form, image and thumbnail URLs, read and linkage state, smart-detect labels and a
 * ChnAlarmsSkip with its action list.
 */
package com.mm.android.messagemodule.model;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class ChnAlarmsElement extends DataInfo {
    public String type;
    public String subType;
    public String name;
    public String title;
    public String skipUrl;
    public long alarmId;
    public String alarmIdStr;
    public String token;
    public String channelId;
    /**
     * Starts as an empty list when built with new, so loops over it need no null check in that
     * case.
     */
    public List<String> picUrl = new ArrayList<>();
    public String thumbUrl;
    public String time;
    public String remark;
    public int ref;//是否关联告警， 0：否，1：是
    public int unread;
    /**
     * Declared with a wildcard, so elements can only be read back as Object and nothing but null
     * can be added through this type.
     */
    public List<?> detect = new ArrayList<>();
    public String message;
    /**
     * Unlike ApAlarmsElement, its skip type names its list field actions, in the plural.
     */
    public ChnAlarmsSkip skip = new ChnAlarmsSkip();
    public List<String> smartDetectList = new ArrayList<>();
    public String objectType;
    public boolean hasCloudRecord = false;
    public boolean hasLinkage = false;
    public int typeInt;
    public String labelType;
    public String productId;
    public String encryptSecret;
    public String lrecordStopTime;

    public static class ChnAlarmsSkip {
        public List<String> actions = new ArrayList<>();
    }
}
