package com.lc.message.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 告警图片URL表
 */
@DatabaseTable(tableName = AlarmPicURL.TABLE_NAME)
public class AlarmPicURL implements Serializable
{
    /**
     * Table name string that the ORM uses to map this class; renaming it points the entity at a
     * different table, so stored rows would no longer be found.
     */
    public static final String TABLE_NAME = "AlarmPicURL";

    /**
     * The COL_ constants are the column names given in the annotations below, so a query built
     * from them always matches the mapped columns.
     */
    public static final String COL_ID = "id";

    public static final String COL_ALARM_DEVICE_ID = "alarmDeviceId";

    /**
     * Stored as a long here; a query on this column needs a long value, not a string.
     */
    public static final String COL_ALARM_MESSAGE_ID = "alarmMessageId";

    public static final String COL_ALARM_PRODUCT_ID = "alarmProductId";

    public static final String COL_ALARM_CHANNEL_ID = "alarmChannelId";

    public static final String COL_PIC_URL = "picURL";

    /**
     * ID, 自增id
     */
    @DatabaseField(columnName = COL_ID,generatedId = true)
    private int id;

    /**
     * 告警设备编号
     */
    @DatabaseField(columnName = COL_ALARM_DEVICE_ID)
    private String alarmDeviceId;

    /**
     * 告警消息id
     */
    @DatabaseField(columnName = COL_ALARM_MESSAGE_ID)
    private long alarmMessageId;

    /**
     * 告警消息product id
     */
    @DatabaseField(columnName = COL_ALARM_PRODUCT_ID)
    private String alarmProductId;

    /**
     * 告警消息channel id
     */
    @DatabaseField(columnName = COL_ALARM_CHANNEL_ID)
    private String alarmChannelId;

    /**
     * 告警的图片URL
     */
    @DatabaseField(columnName = COL_PIC_URL)
    private String picURL;

    /**
     * @return the alarmChannelId
     */
    public String getAlarmChannelId()
    {
        return alarmChannelId;
    }

    /**
     * @return the alarmDeviceId
     */
    public String getAlarmDeviceId()
    {
        return alarmDeviceId;
    }

    /**
     * @return the alarmMessageId
     */
    public long getAlarmMessageId()
    {
        return alarmMessageId;
    }

    /**
     * @return the alarmProductId
     */
    public String getAlarmProductId()
    {
        return alarmProductId;
    }

    /**
     * @return the id
     */
    public int getId()
    {
        // Returns 0 until the ORM has inserted the row, because id is a generated key.
        return id;
    }

    /**
     * @return the picURL
     */
    public String getPicURL()
    {
        return picURL;
    }

    /**
     * @param alarmChannelId
     *            the alarmChannelId to set
     */
    public void setAlarmChannelId(String alarmChannelId)
    {
        this.alarmChannelId = alarmChannelId;
    }

    /**
     * @param alarmDeviceId
     *            the alarmDeviceId to set
     */
    public void setAlarmDeviceId(String alarmDeviceId)
    {
        this.alarmDeviceId = alarmDeviceId;
    }

    /**
     * @param alarmMessageId
     *            the alarmMessageId to set
     */
    public void setAlarmMessageId(long alarmMessageId)
    {
        this.alarmMessageId = alarmMessageId;
    }

    /**
     * @param alarmProductId
     *            the alarmProductId to set
     */
    public void setAlarmProductId(String alarmProductId)
    {
        this.alarmProductId = alarmProductId;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id)
    {
        // Because id is generatedId, a value set here matters only for update or delete; an insert
        // lets the ORM assign it.
        this.id = id;
    }

    /**
     * @param picURL
     *            the picURL to set
     */
    public void setPicURL(String picURL)
    {
        this.picURL = picURL;
    }
}
