/*
 * Maps one IoT alarm message to a row of the ORMLite table DHIotAlarmMessage. Each annotated field
 * is a column named by a COL_ constant, and the getters and setters are the only access to the
 * fields. The database assigns the id on insert, and the class has no accessor for it.
 */
package com.mm.android.unifiedapimodule.entity.message;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

/**
 * TABLE_NAME repeats this string, so renaming the table means changing both.
 */
@DatabaseTable(tableName = "DHIotAlarmMessage")
public class DHIotAlarmMessage extends DataInfo {


    /**
     * With generatedId, ORMLite fills id when the row is created; a new object keeps the Java
     * default 0 until then.
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = COL_ALARM_ID)
    private String alarmId;

    @DatabaseField(columnName = COL_DEVICE_ID)
    private String deviceId;

    @DatabaseField(columnName = COL_MESSAGE)
    private String message;

    @DatabaseField(columnName = COL_PRODUCT_ID)
    private String productId;

    @DatabaseField(columnName = COL_REF_ID)
    private String refId;

    @DatabaseField(columnName = COL_TIME)
    private String time;

    @DatabaseField(columnName = COL_TITLE)
    private String title;

    @DatabaseField(columnName = COL_TOKEN)
    private String token;

    /**
     * Stored as an int, not a boolean; isFromDeleteOperation hands back that int unchanged, so
     * callers compare it with the values they stored.
     */
    @DatabaseField(columnName = COL_FROM_DELETE_OPERATION)
    private int fromDeleteOperation;


    /**
     * Read state is an int column as well, and isRead returns it raw, so any int a caller stores
     * comes back as written.
     */
    @DatabaseField(columnName = COL_IS_READ)
    private int isRead;

    /**
     * The only boolean column; its getter is named isHasLinkage.
     */
    @DatabaseField(columnName = COL_HAS_LINKAGE)
    private boolean hasLinkage;

    public String getAlarmId() {
        return alarmId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMessage() {
        return message;
    }

    public String getProductId() {
        return productId;
    }

    public String getRefId() {
        return refId;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public int isFromDeleteOperation() {
        return fromDeleteOperation;
    }

    public boolean isHasLinkage() {
        return hasLinkage;
    }

    public int isRead() {
        return isRead;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFromDeleteOperation(int fromDeleteOperation) {
        this.fromDeleteOperation = fromDeleteOperation;
    }

    public void setHasLinkage(boolean hasLinkage) {
        this.hasLinkage = hasLinkage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Writes the isRead field; the setter name drops the "is" that the getter keeps.
     */
    public void setRead(int read) {
        isRead = read;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The annotations above refer to these names; changing a value renames the column, and
     * existing tables will no longer match the mapping.
     */
    public static final String TABLE_NAME = "DHIotAlarmMessage";
    public static final String COL_ID = "id";
    public static final String COL_ALARM_ID = "alarmId";
    public static final String COL_DEVICE_ID = "deviceId";
    public static final String COL_MESSAGE = "message";
    public static final String COL_PRODUCT_ID = "productId";
    public static final String COL_REF_ID = "refId";
    public static final String COL_TIME = "time";
    public static final String COL_TITLE = "title";
    public static final String COL_TOKEN = "token";
    public static final String COL_FROM_DELETE_OPERATION = "fromDeleteOperation";
    public static final String COL_IS_READ = "isRead";
    public static final String COL_HAS_LINKAGE = "hasLinkage";

}
