/*
 * Stores a channel summary row linked to its parent device through ORMLite. The device and channel
 * pair is unique, and the database generates the integer id. The foreign dhDeviceLite field lets
 * DHDeviceLite's eager channelLites collection find these rows, and it loads the owning device
 * whenever a row is read.
 */
package com.mm.android.mobilecommon.entity.device;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

/**
 * 通道配置信息(摘要)
 */
@DatabaseTable(tableName = DHChannelLite.TABLE_NAME)
public class DHChannelLite extends DataInfo {

    public static final String TABLE_NAME = "DHChannelLite";
    public static final String COL_DEVICE_ID = "deviceId";
    public static final String COL_ID = "id";
    public static final String COL_CHANNEL_ID = "channelId";
    public static final String COL_CHANNEL_NAME = "channelName";
    public static final String COL_GROUP_NAME = "groupName";
    /**
     * 主键，自增长
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;
    /**
     * 设备序列号
     */
    @DatabaseField(columnName = COL_DEVICE_ID, uniqueCombo = true)
    private String deviceId;
    /**
     * 通道号
     */
    @DatabaseField(columnName = COL_CHANNEL_ID, uniqueCombo = true)
    private String channelId;
    /**
     * 通道名称
     */
    @DatabaseField(columnName = COL_CHANNEL_NAME)
    private String channelName;

    /**
     * 组名称
     */
    @DatabaseField(columnName = COL_GROUP_NAME)
    private String groupName;

    /**
     * Foreign link to the owning device, matched against DHDeviceLite's deviceId column, which is
     * also that table's id. Because foreignAutoRefresh is on, ORMLite queries and fills the device
     * each time a channel row is loaded.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignColumnName = COL_DEVICE_ID)
    private DHDeviceLite dhDeviceLite;


    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Sets only the plain deviceId column, which is part of the unique pair with channelId. The
     * foreign link is set separately through setDhDeviceLite.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public DHDeviceLite getDhDeviceLite() {
        return dhDeviceLite;
    }

    public void setDhDeviceLite(DHDeviceLite dhDeviceLite) {
        this.dhDeviceLite = dhDeviceLite;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
