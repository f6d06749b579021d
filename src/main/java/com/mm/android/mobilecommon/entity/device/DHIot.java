/*
 * Maps one IoT device record to an ORMLite row holding its name, group, page, product, share
 * status and status, plus a list of homepage property entries written as one serialized column. A
 * row must be unique on the deviceId and productId pair, so the same device id may repeat under
 * different product ids. isShare and getGroupControlFlg turn the raw stored strings into values
 * callers can use directly. clone returns the parent's clone, or null if that fails.
 */
package com.mm.android.mobilecommon.entity.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;

@DatabaseTable(tableName = DHIot.TABLE_NAME)
public class DHIot extends DataInfo {
    public static final String TABLE_NAME = "DHIot";

    public static final String COL_ID = "id";
    public static final String COL_DEVICE_ID = "deviceId";
    public static final String COL_NAME = "name";
    public static final String COL_PROPERTY_INFO = "propertyInfo";
    public static final String COL_GROUP_ID = "groupId";
    public static final String COL_GROUP_NAME = "groupName";
    public static final String COL_OPERATE_ATTRIBUTE = "operateAttribute";
    public static final String COL_PAGE_ID = "pageId";
    public static final String COL_PRODUCT_ID = "productId";
    public static final String COL_SHARE_STATUS = "shareStatus";
    public static final String COL_STATUS = "status";
    public static final String COL_PRODUCT_MODEL = "productModel";
    public static final String COL_PRODUCT_ICON = "productIcon";
    public static final String COL_PROPERTIES = "properties";
    //组设备是否支持组控制
    public static final String COL_GROUP_CONTROL_FLAG = "groupControlFlg";

    /**
     * Names the share states. Only the share constant is checked in this class, by name, against
     * the stored shareStatus string.
     */
    public enum ShareStatus{
        share,
        auth,
        shareAndAuth,
        shared,
        bind;
    }
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;
    /**
     * Together with productId through uniqueCombo, ORMLite enforces uniqueness of the two columns
     * as a pair, not of either column alone.
     */
    @DatabaseField(columnName = COL_DEVICE_ID, uniqueCombo = true)
    private String deviceId;
    @DatabaseField(columnName = COL_NAME)
    private String name;
    /**
     * DataType.SERIALIZABLE stores the whole list as Java-serialized bytes in the propertyInfo
     * column, so the list and its elements have to be Serializable.
     */
    @DatabaseField(columnName = COL_PROPERTY_INFO, dataType = DataType.SERIALIZABLE)
    private ArrayList<DHIotPropertyInfo> homepage;
    @DatabaseField(columnName = COL_GROUP_ID)
    private int groupId;
    @DatabaseField(columnName = COL_GROUP_NAME)
    private String groupName;
    @DatabaseField(columnName = COL_OPERATE_ATTRIBUTE)
    private int operateAttribute;
    @DatabaseField(columnName = COL_PAGE_ID)
    private long pageId;
    @DatabaseField(columnName = COL_PRODUCT_ID, uniqueCombo = true)
    private String productId;
    /**
     * Kept as raw text rather than as a ShareStatus value; isShare interprets it.
     */
    @DatabaseField(columnName = COL_SHARE_STATUS)
    private String shareStatus;
    @DatabaseField(columnName = COL_STATUS)
    private String status;
    @DatabaseField(columnName = COL_PRODUCT_MODEL)
    private String productModel;
    @DatabaseField(columnName = COL_PRODUCT_ICON)
    private String productIcon;

    /**
     * Stored as text and read through getGroupControlFlg, which returns "0" in place of null.
     */
    @DatabaseField(columnName = COL_GROUP_CONTROL_FLAG)
    private String groupControlFlg;

    public String getDeviceId() {
        return deviceId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public ArrayList<DHIotPropertyInfo> getHomepage() {
        return homepage;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOperateAttribute() {
        return operateAttribute;
    }

    public long getPageId() {
        return pageId;
    }

    public String getProductId() {
        return productId;
    }

    public String getShareStatus() {
        return shareStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public boolean isShare(){
        // Only a non-empty value equal to "share", ignoring case, returns true. For example,
        // "SHARE" gives true, while "shareAndAuth", "shared", null and "" give false.
        if (!TextUtils.isEmpty(shareStatus)){
            if (ShareStatus.share.name().equalsIgnoreCase(shareStatus)){
                return true;
            }else{
                return false;
            }
        }else {
            return false;
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHomepage(ArrayList<DHIotPropertyInfo> homepage) {
        this.homepage = homepage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperateAttribute(int operateAttribute) {
        this.operateAttribute = operateAttribute;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public String getGroupControlFlg() {
        // A null flag reads as "0"; an empty string is returned unchanged.
        if(groupControlFlg == null) {
            return "0";
        }
        return groupControlFlg;
    }

    public void setGroupControlFlg(String groupControlFlg) {
        this.groupControlFlg = groupControlFlg;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public DHIot clone() {
        DHIot da = null;
        try {
            // No extra copy of homepage is made here. If the parent clone throws, the trace is
            // printed and null is returned.
            da = (DHIot) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return da;
    }
}
