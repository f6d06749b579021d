/*
 * Common ORMLite-mapped alarm message fields that ApAlarmMessage's table inherits; this class has
 * no @DatabaseTable of its own. Column names live in constants so that annotations and queries
 * agree. Identity in equals and hashCode rests only on alarmMessageId, not on the database row id.
 */
package com.mm.android.logic.db;

import com.j256.ormlite.field.DatabaseField;

@Deprecated
public class BaseAlarmMessage extends BaseMessage {

    public static final String COL_ID = "id";

    public static final String COL_ALARM_MESSAGE_ID = "alarmMessageId";

    public static final String COL_ALARM_DEVICE_ID = "alarmDeviceId";

    public static final String COL_ALARM_TIME = "alarmTime";

    public static final String COL_ALARM_CHANNEL_ID = "alarmChannelId";

    public static final String COL_ALARM_TYPE = "alarmType";

    public static final String COL_CHECKED = "checked";
    
    public static final String COL_ALARM_TYPE_STRING = "alarmTypeStr";

    /**
     * generatedId means the database assigns the value on insert, so a message not yet stored
     * keeps its Java default of 0.
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = COL_ALARM_CHANNEL_ID)
    private int alarmChannelId;

    @DatabaseField(columnName = COL_ALARM_MESSAGE_ID)
    private long alarmMessageId;

    @DatabaseField(columnName = COL_ALARM_DEVICE_ID)
    private String alarmDeviceId;

    private String alarmDeviceName;

    @DatabaseField(columnName = COL_ALARM_TIME)
    private String alarmTime;

    @DatabaseField(columnName = COL_ALARM_TYPE)
    private int alarmType;
    
    public String getAlarmTypeStr() {
        return alarmTypeStr;
    }

    public void setAlarmTypeStr(String alarmTypeStr) {
        this.alarmTypeStr = alarmTypeStr;
    }

    /**
     * Stored beside the numeric alarmType in its own column; nothing here keeps the two
     * consistent.
     */
    @DatabaseField(columnName = COL_ALARM_TYPE_STRING)
    private String alarmTypeStr;

    @DatabaseField(columnName = COL_CHECKED)
    private int checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAlarmChannelId() {
        return alarmChannelId;
    }

    public void setAlarmChannelId(int alarmChannelId) {
        this.alarmChannelId = alarmChannelId;
    }

    public long getAlarmMessageId() {
        return alarmMessageId;
    }

    public void setAlarmMessageId(long alarmMessageId) {
        this.alarmMessageId = alarmMessageId;
    }

    public String getAlarmDeviceId() {
        return alarmDeviceId;
    }

    public void setAlarmDeviceId(String alarmDeviceId) {
        this.alarmDeviceId = alarmDeviceId;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public String getAlarmDeviceName() {
        return alarmDeviceName;
    }

    public void setAlarmDeviceName(String alarmDeviceName) {
        this.alarmDeviceName = alarmDeviceName;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BaseAlarmMessage) {
            BaseAlarmMessage msg = (BaseAlarmMessage) o;
            // hashCode below is derived from the same id, so equal messages share a hash
            // bucket.
            if (this.alarmMessageId == msg.getAlarmMessageId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(alarmMessageId);
    }

}
