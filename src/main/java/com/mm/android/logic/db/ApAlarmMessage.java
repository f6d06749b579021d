/*
 * ORMLite entity for the table named by TAB_NAME that adds three columns to those declared by
 * BaseAlarmMessage. Each column name comes from a constant, so the annotations and any query code
 * share one spelling.
 */
package com.mm.android.logic.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = ApAlarmMessage.TAB_NAME)
@Deprecated
public class ApAlarmMessage extends BaseAlarmMessage {
    @DatabaseField(columnName = COL_AP_TYPE)
    String apType;
    @DatabaseField(columnName = COL_ACCESSORY_GATEWAY_ID)
    String accessoryGatewayId;
    @DatabaseField(columnName = COL_HAS_LINKAGE)
    int hasLinkage;

    public static final String TAB_NAME = "ApAlarmMessage";
    
    public static final String COL_AP_TYPE = "apType";
    
    public static final String COL_ACCESSORY_GATEWAY_ID = "accessoryGatewayId"; 
    
    public static final String COL_HAS_LINKAGE = "hasLinkage";

    public String getApType() {
        return apType;
    }

    public void setApType(String apType) {
        this.apType = apType;
    }

    public String getAccessoryGatewayId() {
        return accessoryGatewayId;
    }

    public void setAccessoryGatewayId(String accessoryGatewayId) {
        this.accessoryGatewayId = accessoryGatewayId;
    }

    public int getHasLinkage() {
        return hasLinkage;
    }

    public void setHasLinkage(int hasLinkage) {
        this.hasLinkage = hasLinkage;
    }
    
}
