/*
 * Stores a reduced IoT device record as an ORMLite row with a generated id, where the deviceId and
 * productId pair must be unique together. Only id, deviceId, name, groupId, productId and
 * productModel have columns. The group control flag and group name exist only in memory, and the
 * flag reads as "0" while it is unset.
 */
package com.mm.android.mobilecommon.entity.device;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

@DatabaseTable(tableName = DHIotLite.TABLE_NAME)
public class DHIotLite extends DataInfo {
    public static final String TABLE_NAME = "DHIotLite";

    public static final String COL_ID = "id";
    public static final String COL_DEVICE_ID = "deviceId";
    public static final String COL_NAME = "name";
    public static final String COL_GROUP_ID = "groupId";
    public static final String COL_PRODUCT_ID = "productId";
    public static final String COL_PRODUCT_MODEL = "productModel";

    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;
    /**
     * This column is unique only in combination with productId, through uniqueCombo.
     */
    @DatabaseField(columnName = COL_DEVICE_ID, uniqueCombo = true)
    private String deviceId;
    @DatabaseField(columnName = COL_NAME)
    private String name;
    @DatabaseField(columnName = COL_GROUP_ID)
    private long groupId;
    @DatabaseField(columnName = COL_PRODUCT_ID, uniqueCombo = true)
    private String productId;
    @DatabaseField(columnName = COL_PRODUCT_MODEL)
    private String productModel;
    /**
     * Neither of these fields has a column, so both are lost when the row is saved and read back.
     */
    private String groupControlFlg;
    private String groupName;

    public String getDeviceId() {
        return deviceId;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupControlFlg() {
        // A null flag reads as "0"; any value that has been set, including an empty string, is
        // returned unchanged.
        if(groupControlFlg == null) {
            return "0";
        }
        return groupControlFlg;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupControlFlg(String groupControlFlg) {
        this.groupControlFlg = groupControlFlg;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public DHIotLite clone() {
        DHIotLite da = null;
        try {
            // If the parent clone throws, the stack trace is printed and the method returns null.
            da = (DHIotLite) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return da;
    }
}
