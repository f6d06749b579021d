/*
 * Extends the shared alarm-message columns with channel, title, thumbnail, linkage and secret
 * columns, all stored in the table named by TABLE_NAME. Detection results and smart-detect labels
 * are each kept as a JSON string in one column. Their setters serialize through JsonHelper, and
 * their getters parse the string on every call, returning an empty list when the column is null or
 * empty. The picture URL list has no column and lives only on the object.
 */
package com.lc.message.db;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.util.JsonHelper;
import com.lc.message.bean.Detect;

import java.util.ArrayList;
import java.util.List;

/**
 * 通道消息数据库
 */

@DatabaseTable(tableName = ChannelAlarmMessage.TABLE_NAME)
public class ChannelAlarmMessage extends BaseAlarmMessage {

    /**
     * The SQL table is GeneralAlarmMessage, not the class name, so raw queries must use this
     * constant.
     */
    public static final String TABLE_NAME = "GeneralAlarmMessage";

    public static final String COL_ALARM_CHANNEL_ID = "alarmChannelId";

    public static final String COL_TITLE = "title";

    public static final String COL_ALARM_THUMB = "alarmThumb";

    public static final String COL_REMARK = "remark";

    public static final String COL_DETECT = "detect";

    public static final String COL_ALARM_ID = "alarmId";

    public static final String COL_HAS_LINKAGE = "hasLinkage";

    public static final String COL_ENCRYPT_SECRET = "encryptSecret";
    /**
     * 通道id
     */
    @DatabaseField(columnName = COL_ALARM_CHANNEL_ID)
    private int alarmChannelId;

    /**
     * 是否有联动.
     */
    @DatabaseField(columnName = COL_HAS_LINKAGE)
    private int hasLinkage;

    /**
     * 标题
     */
    @DatabaseField(columnName = COL_TITLE)
    private String title;

    /**
     * 图片url(缩略图)
     */
    @DatabaseField(columnName = COL_ALARM_THUMB)
    private String alarmThumb;

    /**
     * 子标题
     */
    @DatabaseField(columnName = COL_REMARK)
    private String remark;

    /**
     * 告警智能感知结果.
     */
    @DatabaseField(columnName = COL_DETECT)
    private String detects;

    /**
     * 加密密钥.
     */
    @DatabaseField(columnName = COL_ENCRYPT_SECRET)
    private String encryptSecret;
    /**
     * 图片url列表
     */
    private List<String> picUrls;


    public int getAlarmChannelId() {
        return alarmChannelId;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getAlarmThumb() {
        return alarmThumb;
    }

    /**
     * Parses the stored JSON on each call; editing the returned list does not change the column,
     * so pass it back through setDetects before saving.
     */
    public List<Detect> getDetects() {
        if(TextUtils.isEmpty(detects)){
            return new ArrayList<>();
        }
        return JsonHelper.fromJson(detects,new TypeReference<List<Detect>>(){}.getType());
    }

    public String getEncryptSecret() {
        return encryptSecret;
    }

    public int getHasLinkage() {
        return hasLinkage;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Follows the same JSON pattern as getDetects, over the smart_detect_list column.
     * COL_SMART_DETECT_LIST is a compile-time constant, so the annotation can use it even though
     * it is declared after the field.
     */
    public List<String> getsmartDetectLists() {
        if(TextUtils.isEmpty(smartDetectList)){
            return new ArrayList<>();
        }
        return JsonHelper.fromJson(smartDetectList,new TypeReference<List<String>>(){}.getType());
    }

    public void setAlarmChannelId(int alarmChannelId) {
        this.alarmChannelId = alarmChannelId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmThumb(String alarmThumb) {
        this.alarmThumb = alarmThumb;
    }

    /**
     * A null or empty list returns early and leaves the previous JSON in place, so this setter
     * cannot clear stored detections. For example, after setDetects with two entries and then
     * setDetects with an empty list, getDetects still yields two entries.
     */
    public void setDetects(List<Detect> detects) {
        if(detects == null || detects.size() == 0){
            return;
        }
        this.detects = JsonHelper.toJson(detects);
    }

    public void setEncryptSecret(String encryptSecret) {
        this.encryptSecret = encryptSecret;
    }

    public void setHasLinkage(int hasLinkage) {
        this.hasLinkage = hasLinkage;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * As in setDetects, a null or empty list is ignored and the existing JSON is kept.
     */
    public void setsmartDetectLists(List<String> smartDetects) {
        if(smartDetects == null || smartDetects.size() == 0){
            return;
        }
        this.smartDetectList = JsonHelper.toJson(smartDetects);
    }

    /**
     * 告警id
     */
    @DatabaseField(columnName = COL_ALARM_ID)
    private String alarmId;

    /**
     * 智能感知.
     */
    @DatabaseField(columnName = COL_SMART_DETECT_LIST)
    private String smartDetectList;

    /**
     * 智能感知.
     */
    public static final String COL_SMART_DETECT_LIST = "smart_detect_list";

}
