/*
 * Maps a smaller accessory record than DHAp to its own ORMLite table. It holds an id, device id,
 * accessory id, name and group name. As in DHAp, the database generates id, and each pair of
 * deviceId and apId may appear only once, so one apId can repeat across devices but not within
 * one. The linked DHDeviceLite is joined on its deviceId column and loaded with each query because
 * of foreignAutoRefresh. The getters return stored values as they are, so any of them may be null.
 * id has no getter or setter here.
 */
package com.mm.android.mobilecommon.entity.device;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

/**
 * 配件设备信息（数据库实体类）
 */
@DatabaseTable(tableName = DHApLite.TABLE_NAME)
public class DHApLite extends DataInfo {

    public static final String TABLE_NAME = "DHApLite";

    public static final String COL_ID = "id";
    public static final String COL_DEVICE_ID = "deviceId";
    public static final String COL_AP_ID = "apId";
    public static final String COL_AP_NAME = "apName";
    public static final String COL_GROUP_NAME = "groupName";

    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;
    @DatabaseField(columnName = COL_DEVICE_ID, uniqueCombo = true)
    private String deviceId;
    @DatabaseField(columnName = COL_AP_ID, uniqueCombo = true)
    private String apId;
    @DatabaseField(columnName = COL_AP_NAME)
    private String apName;
    @DatabaseField(columnName = COL_GROUP_NAME)
    private String groupName;

    @DatabaseField(foreign = true, foreignColumnName = "deviceId", foreignAutoRefresh = true)
    private DHDeviceLite dhDeviceLite;

    public String getApId() {
        return apId;
    }

    public String getApName() {
        return apName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public DHDeviceLite getDhDeviceLite() {
        return dhDeviceLite;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * 配件设备信息（数据库实体类）所有属性setter方法
     */
    public void setApId(String apId) {
        this.apId = apId;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDhDeviceLite(DHDeviceLite dhDeviceLite) {
        this.dhDeviceLite = dhDeviceLite;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
