/*
 * Defines the columns that the alarm-message tables share, without naming a table of its own.
 * ORMLite reads annotated fields from superclasses, so ApAlarmMessage and ChannelAlarmMessage each
 * get these columns alongside their own. Each COL_ constant gives a column name once, so the field
 * annotations and any query code that filters on that column use the same string. Getters and
 * setters do no checking, and getLabelType is the only accessor that changes what it returns.
 * Implementing Serializable lets whole message objects, subclasses included, go through Java
 * serialization.
 */
package com.lc.message.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class BaseAlarmMessage implements Serializable {
    public static final String COL_ID = "id";

    public static final String COL_ALARM_DEVICE_ID = "alarmDeviceId";

    /**
     * alarmMessageId is the only uniqueCombo field here, and neither ApAlarmMessage nor
     * ChannelAlarmMessage adds another. Each of those tables therefore gets a unique constraint on
     * this column alone, and inserting a second row with the same message id fails.
     */
    public static final String COL_ALARM_MESSAGE_ID = "alarmMessageId";

    public static final String COL_CHECKED = "checked";

    public static final String COL_ALARM_PRODUCT_ID = "alarmProductId";

    /**
     * ref starts at -1 on a newly constructed object, so it reads as not yet initialised until
     * setRef is called or a database load fills it.
     */
    public static final String COL_REF = "ref";

    public static final String COL_MESSAGE = "message";

    public static final String COL_ALARM_TIME = "alarmTime";

    public static final String COL_ALARM_TIME_STR = "alarmTimeStr";

    public static final String COL_ALARM_TYPE = "alarmType";

    public static final String COL_SUB_TYPE = "subType";

    public static final String COL_LABEL_TYPE = "labelType";

    public static final String COL_ALARM_TYPE_STRING = "alarmTypeStr";

    public static final String COL_ALARM_QUERY_FLAG = "alarmQueryFlag";

    public static final String COL_SKIP_URL = "skipUrl";

    public static final String COL_LRECORD_STOP_TIME = "lRecordStopTime";

    public static final String COL_SKIP = "skip";

    /**
     * ID, 自增id
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;

    /**
     * 告警设备编号
     */
    @DatabaseField(columnName = COL_ALARM_DEVICE_ID)
    private String alarmDeviceId;

    /**
     * 告警消息id
     */
    @DatabaseField(columnName = COL_ALARM_MESSAGE_ID, uniqueCombo = true)
    private long alarmMessageId;

    /**
     * 告警消息product id
     */
    @DatabaseField(columnName = COL_ALARM_PRODUCT_ID)
    private String alarmProductId;

    /**
     * 关联消息id 关联消息id 0表示没关联消息 负数表示未初始化
     */
    @DatabaseField(columnName = COL_REF)
    private int ref = -1;

    /**
     * 告警消息内容
     */
    @DatabaseField(columnName = COL_MESSAGE)
    private String message;


    /**
     * 告警发生的原始时间（绝对时间）
     */
    @DatabaseField(columnName = COL_ALARM_TIME)
    private long alarmTime;

    /**
     * 告警发生的原始时间(相对时间)
     */
    @DatabaseField(columnName = COL_ALARM_TIME_STR)
    private String alarmTimeStr;

    /**
     * 告警类型
     */
    @DatabaseField(columnName = COL_ALARM_TYPE)
    private int alarmType;

    /**
     * 告警子类型
     */
    @DatabaseField(columnName = COL_SUB_TYPE)
    String subType;

    /**
     * 告警标签
     */
    @DatabaseField(columnName = COL_LABEL_TYPE)
    String labelType;

    /**
     * 本地解析后的告警类型
     */
    @DatabaseField(columnName = COL_ALARM_TYPE_STRING)
    private String alarmTypeStr;

    /**
     * 是否已经检测过了
     */
    @DatabaseField(columnName = COL_CHECKED)
    private int checked;

    /**
     * 查询标记
     */
    @DatabaseField(columnName = COL_ALARM_QUERY_FLAG)
    private int queryFlag;

    /**
     * 跳转的预留字段
     */
    @DatabaseField(columnName = COL_SKIP_URL)
    private String skipUrl;

    /**
     * 后台云录制的停止时间
     */
    @DatabaseField(columnName = COL_LRECORD_STOP_TIME)
    private String lrecordStopTime;

    /**
     * 是否跳转.
     */
    @DatabaseField(columnName = COL_SKIP)
    String skip;

    public String getAlarmDeviceId() {
        return alarmDeviceId;
    }

    public long getAlarmMessageId() {
        return alarmMessageId;
    }

    public String getAlarmProductId() {
        return alarmProductId;
    }


    public long getAlarmTime() {
        return alarmTime;
    }

    public String getAlarmTimeStr() {
        return alarmTimeStr;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public String getAlarmTypeStr() {
        return alarmTypeStr;
    }

    public int getChecked() {
        return checked;
    }

    /**
     * Returns 0 on an object not yet inserted; ORMLite writes the generated id into this field
     * when the row is created.
     */
    public int getId() {
        return id;
    }

    /**
     * Returns an empty string instead of null so callers can compare or concatenate without a null
     * check; the field, and so the stored column, can still be null.
     */
    public String getLabelType() {
        if(labelType == null){
            return "";
        }
        return labelType;
    }

    public String getLrecordStopTime() {
        return lrecordStopTime;
    }

    public String getMessage() {
        return message;
    }


    public int getQueryFlag() {
        return queryFlag;
    }

    public int getRef() {
        return ref;
    }

    public String getSkip() {
        return skip;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public String getSubType() {
        return subType;
    }

    public void setAlarmDeviceId(String alarmDeviceId) {
        this.alarmDeviceId = alarmDeviceId;
    }

    public void setAlarmMessageId(long alarmMessageId) {
        this.alarmMessageId = alarmMessageId;
    }

    public void setAlarmProductId(String alarmProductId) {
        this.alarmProductId = alarmProductId;
    }

    /**
     * alarmTime and alarmTimeStr are stored independently, and setting one does not update the
     * other, so callers must keep them consistent.
     */
    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setAlarmTimeStr(String alarmTimeStr) {
        this.alarmTimeStr = alarmTimeStr;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setAlarmTypeStr(String alarmTypeStr) {
        this.alarmTypeStr = alarmTypeStr;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public void setLrecordStopTime(String lrecordStopTime) {
        this.lrecordStopTime = lrecordStopTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public void setQueryFlag(int queryFlag) {
        this.queryFlag = queryFlag;
    }

    public void setRef(int ref) {
        this.ref = ref;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    /**
     * subType, labelType and skip are package-private, so classes in com.lc.message.db can read
     * and write them directly, bypassing these accessors and the null handling in getLabelType.
     */
    public void setSubType(String subType) {
        this.subType = subType;
    }
}
