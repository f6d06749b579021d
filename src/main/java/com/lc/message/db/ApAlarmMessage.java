package com.lc.message.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 配件告警消息表
 */
@DatabaseTable(tableName = ApAlarmMessage.TABLE_NAME)
public class ApAlarmMessage extends BaseAlarmMessage {
    /**
     * Accessory alarms get a table of their own, and the shared alarm columns come from
     * BaseAlarmMessage.
     */
    public static final String TABLE_NAME = "ApAlarmMessage";

    public static final String COL_TITLE = "title";

    public static final String COL_REMARK = "remark";

    public static final String COL_ACCESSORY_GATEWAY_ID = "accessoryGatewayId";

    public static final String COL_AP_TYPE = "apType";

    /**
     * The value is stored as an int, not a boolean, so callers compare it as a number.
     */
    public static final String COL_HAS_LINKAGE = "hasLinkage";
    /**
     * 标题
     */
    @DatabaseField(columnName = COL_TITLE)
    String title;

    /**
     * 子标题
     */
    @DatabaseField(columnName = COL_REMARK)
    String remark;

    /**
     * 是否有联动.
     */
    @DatabaseField(columnName = COL_HAS_LINKAGE)
    int hasLinkage;
    /**
     * 配件网关id
     */
    @DatabaseField(columnName = COL_ACCESSORY_GATEWAY_ID)
    String accessoryGatewayId;

    /**
     * The type value is kept as a plain string with no range check, so whatever the caller sets is
     * stored as given.
     */
    @DatabaseField(columnName = COL_AP_TYPE)
    String apType;

    /**
     * @return the accessoryGatewayId
     */
    public String getAccessoryGatewayId() {
        return accessoryGatewayId;
    }

    /**
     * @return the apType
     */
    public String getApType() {
        return apType;
    }

    /**
     * @return the hasLinkage
     */
    public int getHasLinkage() {
        // Returns 0 for rows that never set the flag, since int fields start at zero.
        return hasLinkage;
    }

    /**
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param accessoryGatewayId
     *            the accessoryGatewayId to set
     */
    public void setAccessoryGatewayId(String accessoryGatewayId) {
        this.accessoryGatewayId = accessoryGatewayId;
    }

    /**
     * @param apType
     *            the apType to set
     */
    public void setApType(String apType) {
        this.apType = apType;
    }

    /**
     * @param hasLinkage
     *            the hasLinkage to set
     */
    public void setHasLinkage(int hasLinkage) {
        this.hasLinkage = hasLinkage;
    }

    /**
     * @param remark
     *            the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
