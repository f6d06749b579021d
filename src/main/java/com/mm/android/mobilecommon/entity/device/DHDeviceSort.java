/*
 * Stores rows that place a device serial in a numbered group through ORMLite, with an integer id
 * generated by the database. No unique constraint covers deviceId or groupId, so the table itself
 * allows one device to appear in several rows.
 */
package com.mm.android.mobilecommon.entity.device;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

/**
 * 设备排序表
 */
@DatabaseTable(tableName = DHDeviceSort.TABLE_NAME)
public class DHDeviceSort extends DataInfo {

    public static final String TABLE_NAME = "DHDeviceSort";

    public static final String COL_ID = "id";
    /**
     * 设备序列号::
     */
    public static final String COL_DEVICE_ID = "deviceId";
    /**
     * 组号
     *
     */
    public static final String COL_GROUP_ID = "groupId";

    /**
     * 主键，自增长
     *
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;
    /**
     * 设备序列号::
     */
    @DatabaseField(columnName = COL_DEVICE_ID)
    private String deviceId;
    /**
     * 组号
     *
     */
    @DatabaseField(columnName = COL_GROUP_ID)
    private long groupId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groups) {
        this.groupId = groups;
    }



}
