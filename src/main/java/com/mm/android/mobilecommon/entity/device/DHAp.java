/*
 * Maps one accessory of a device to an ORMLite table row. The columns are named by the COL_
 * constants, the row key is generated by the database, and each device-and-accessory id pair may
 * appear only once. The accessory's state object is stored serialized in one column. The linked
 * DHDevice is joined through the deviceId column and loaded along with each query. Most string
 * getters turn null into "". The check methods read the stored strings: a substring search over
 * apCapacity, a bit test over the number in apCloudCapacity, and case-insensitive matches against
 * enum names for door and sharing states.
 */
package com.mm.android.mobilecommon.entity.device;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

/**
 * 当前用户的所有配件的信息（数据库实体类）
 */
@DatabaseTable(tableName = DHAp.TABLE_NAME)
public class DHAp extends DataInfo {

    public static final String TABLE_NAME = "DHAp";

    public static final String COL_ID = "id";
    public static final String COL_DEVICE_ID = "deviceId";
    public static final String COL_AP_ID = "apId";
    public static final String COL_AP_NAME = "apName";
    public static final String COL_AP_TYPE = "apType";
    public static final String COL_AP_MODEL = "apModel";
    public static final String COL_IO_TYPE = "ioType";
    public static final String COL_AP_VERSION = "apVersion";
    public static final String COL_AP_STATUS = "apStatus";
    public static final String COL_AP_ENABLE = "apEnable";
    public static final String COL_AP_STATE = "apState";
    public static final String COL_CAN_BE_UPGRADE = "canBeUpgrade";
    public static final String COL_AP_CAPACITY = "apCapacity";
    public static final String COL_AP_IMAGE_URL = "apImageUrl";
    public static final String COL_SHARE_STATUS = "shareStatus";
    public static final String COL_SHARE_FUNCTIONS = "shareFunctions";
    public static final String COL_SHARE_TO_OTHERS = "shareToOthers";
    public static final String COL_AP_CLOUD_CAPACITY = "apcloudCapacity";

    /**
     * generatedId lets the database assign id on insert, so a newly built object keeps id 0 until
     * it is created.
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;
    /**
     * uniqueCombo on both deviceId and apId makes the pair unique. The same apId may appear under
     * different devices, but not twice under one device.
     */
    @DatabaseField(columnName = COL_DEVICE_ID, uniqueCombo = true)
    private String deviceId;
    @DatabaseField(columnName = COL_AP_ID, uniqueCombo = true)
    private String apId;
    @DatabaseField(columnName = COL_AP_NAME)
    private String apName;
    @DatabaseField(columnName = COL_AP_TYPE)
    private String apType;
    @DatabaseField(columnName = COL_AP_MODEL)
    private String apModel;
    @DatabaseField(columnName = COL_IO_TYPE)
    private String ioType;
    @DatabaseField(columnName = COL_AP_VERSION)
    private String apVersion;
    @DatabaseField(columnName = COL_AP_STATUS)
    private String apStatus;
    @DatabaseField(columnName = COL_AP_ENABLE)
    private String apEnable;
    /**
     * DataType.SERIALIZABLE stores the whole DHApState as serialized bytes in one column.
     * DHApState must therefore stay Serializable, and it is read back as a complete object.
     */
    @DatabaseField(columnName = COL_AP_STATE, dataType = DataType.SERIALIZABLE)
    private DHApState apState;
    @DatabaseField(columnName = COL_CAN_BE_UPGRADE)//false 不可已升级版本  true 可以升级版本
    private boolean canBeUpgrade;
    @DatabaseField(columnName = COL_AP_CAPACITY)
    private String apCapacity;
    /**
     * 配件设备能力集，掩码方式使用long型数字的数组表示的设备平台能力，
     * 数字的每个二进制位会表示一项能力
     */
    @DatabaseField(columnName = COL_AP_CLOUD_CAPACITY)
    private String apCloudCapacity;
    @DatabaseField(columnName = COL_AP_IMAGE_URL)
    private String apImageURI;
    @DatabaseField(columnName = COL_SHARE_STATUS)
    private String shareStatus;
    @DatabaseField(columnName = COL_SHARE_FUNCTIONS)
    private String shareFunctions;
    @DatabaseField(columnName = COL_SHARE_TO_OTHERS)
    private String shareToOthers;

    /**
     * foreignColumnName ties this row to DHDevice through its deviceId column. foreignAutoRefresh
     * makes ORMLite load the full DHDevice whenever a DHAp is queried.
     */
    @DatabaseField(foreign = true, foreignColumnName = "deviceId", foreignAutoRefresh = true)
    private DHDevice dhDevice;

    public DHApState getApState() {
        return apState;
    }

    public DHDevice getDhDevice() {
        return dhDevice;
    }

    public DHAp(){
    }

    @Override
    public Object clone(){
        // Returns null when super.clone throws CloneNotSupportedException. No field is re-copied
        // here, so apState and dhDevice in the copy are whatever super.clone leaves.
        DHAp cloned = null;
        try {
            cloned = (DHAp)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return cloned;
    }

    public String deviceInfoString(){
        // Builds a multi-line dump that pairs each label line with a "name = value" line. apState,
        // apImageURI and dhDevice are left out, and null fields print as "null".
        String infoString;
        infoString = "================配件信息数据=================::\n";
        infoString = infoString + "ID,自增长，数据库主键::\n";
        infoString = infoString + "id = " + id + "\n";
        infoString = infoString + "设备序列号::\n";
        infoString = infoString + "deviceId = " + deviceId + "\n";
        infoString = infoString + "报警网关配件id::\n";
        infoString = infoString + "apId = " + apId + "\n";
        infoString = infoString + "配件名称::\n";
        infoString = infoString + "apName = " + apName + "\n";
        infoString = infoString + "配件的类型::\n";
        infoString = infoString + "apType = " + apType + "\n";
        infoString = infoString + "配件的型号::\n";
        infoString = infoString + "apModel = " + apModel + "\n";
        infoString = infoString + "配件的io类型 in-输入 out-输出::\n";
        infoString = infoString + "ioType = " + ioType + "\n";
        infoString = infoString + "配件的版本号::\n";
        infoString = infoString + "apVersion = " + apVersion + "\n";
        infoString = infoString + "配件的在线状态 online-在线 offline-离线::\n";
        infoString = infoString + "apStatus = " + apStatus + "\n";
        infoString = infoString + "配件的使能 on-使能开启 off-使能关闭::\n";
        infoString = infoString + "apEnable = " + apEnable + "\n";
        infoString = infoString + "是否有新版本可以升级::\n";
        infoString = infoString + "canBeUpgrade = " + canBeUpgrade + "\n";
        infoString = infoString + "配件能力项，逗号隔开，如AudioTalk,PT，详见示例科技设备配件协议::\n";
        infoString = infoString + "apCapacity = " + apCapacity + "\n";
        infoString = infoString + "云平台业务能力集掩码使用long型数字的数组表示的设备平台能力，数字的每个二进制位会表示一项能力::\n";
        infoString = infoString + "apCloudCapacity = " + apCloudCapacity + "\n";
        infoString = infoString + "被分享状态 share-别人分享 auth-别人授权 shareAndAuth-别人分享和授权::\n";
        infoString = infoString + "shareStatus = " + shareStatus + "\n";
        infoString = infoString + "分享和授权的权限功能列表（逗号隔开）::\n";
        infoString = infoString + "shareFunctions = " + shareFunctions + "\n";
        infoString = infoString + "分享给他人的标志，shareToOthers-已经分享给他人，none-没有分享给他人::\n";
        infoString = infoString + "shareToOthers = " + shareToOthers + "\n";
        return infoString;
    }

    /**
     * 当前用户的所有配件的信息（数据库实体类）所有属性getter方法
     */
    public String getApCapacity() {
        // Most getters here return "" for null. getApImageURI and getCloudCapacity return the
        // stored value as it is and may give null.
        return apCapacity == null ? "" : apCapacity;
    }

    public String getApEnable() {
        return apEnable == null ? "" : apEnable;
    }

    public String getApId() {
        return apId == null ? "" : apId;
    }

    public String getApImageURI() {
        return apImageURI;
    }

    public String getApModel() {
        return apModel == null ? "" : apModel;
    }

    public String getApName() {
        return apName == null ? "" : apName;
    }

    public String getApStatus() {
        return apStatus == null ? "" : apStatus;
    }

    public String getApType() {
        return apType == null ? "" : apType;
    }

    public String getApVersion() {
        return apVersion == null ? "" : apVersion;
    }

    public String getCloudCapacity() {
        return apCloudCapacity;
    }

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public int getId() {
        return id;
    }

    public String getIoType() {
        return ioType == null ? "" : ioType;
    }

    public String getShareFunctions() {
        return shareFunctions == null ? "" : shareFunctions;
    }

    public String getShareStatus() {
        return shareStatus == null ? "" : shareStatus;
    }

    public String getShareToOthers() {
        return shareToOthers == null ? "" : shareToOthers;
    }

    public boolean isCanBeUpgrade() {
        return canBeUpgrade;
    }

    /**
     * 当前用户的所有配件的信息（数据库实体类）所有属性setter方法
     */
    public void setApCapacity(String apCapacity) {
        this.apCapacity = apCapacity;
    }

    public void setApCloudCapacity(String apCloudCapacity) {
        this.apCloudCapacity = apCloudCapacity;
    }

    public void setApEnable(String apEnable) {
        this.apEnable = apEnable;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }

    public void setApImageURI(String apImageURI) {
        this.apImageURI = apImageURI;
    }

    public void setApModel(String apModel) {
        this.apModel = apModel;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public void setApState(DHApState apState) {
        this.apState = apState;
    }

    public void setApStatus(String apStatus) {
        this.apStatus = apStatus;
    }

    public void setApType(String apType) {
        this.apType = apType;
    }

    public void setApVersion(String apVersion) {
        this.apVersion = apVersion;
    }

    public void setCanBeUpgrade(boolean canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDhDevice(DHDevice dhDevice){
        this.dhDevice = dhDevice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIoType(String ioType) {
        this.ioType = ioType;
    }

    public void setShareFunctions(String shareFunctions) {
        this.shareFunctions = shareFunctions;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setShareToOthers(String shareToOthers) {
        this.shareToOthers = shareToOthers;
    }

    public boolean hasAbility(String ability) {
        // Matching is by substring, so with apCapacity "AudioTalk,PT" the ability "Talk" also
        // returns true. An empty or null apCapacity gives false.
        if (TextUtils.isEmpty(apCapacity)){
            return false;
        }
        return apCapacity.contains(ability);
    }

    /**
     * 判断云平台能力集中的某一位，index 从 1 开始计数
     */
    public boolean hasCloudCapacity(int index) {
        try {
            // Parses apCloudCapacity as a decimal long, shifts it right by index - 1 and tests the
            // lowest bit. Example: "5" (binary 101) gives true for index 1 and 3 and false for
            // index 2. A null or non-numeric value makes parseLong throw, and the catch returns
            // false.
            return ((Long.parseLong(apCloudCapacity) >> (index - 1)) & 1L) == 1L;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isDoorOpen() {
        // With no apState the door is reported as not open. Otherwise its doorlock string must
        // equal "open" ignoring case, so null or "close" gives false.
        if (apState == null){
            return false;
        }
        return DoorStatus.open.name().equalsIgnoreCase(apState.getDoorlock());
    }

    /**
     * 判断是否是被分享的配件
     */
    public boolean isShared() {
        // Any non-empty shareStatus counts, including values outside the ShareStatus names.
        return !TextUtils.isEmpty(shareStatus);
    }


    /**
     * 判断是否分享给他人
     */
    public boolean hasSharedToOthers() {
        // Matches "shareToOthers" ignoring case, so null, "none" or any other value gives false.
        return ShareToOthersState.shareToOthers.name().equalsIgnoreCase(shareToOthers);
    }

    /**
     * The constant names match the values deviceInfoString lists for shareStatus.
     */
    public enum ShareStatus {
        share,//分享
        auth,//授权
        shareAndAuth //分享和授权
    }

    public enum ShareToOthersState {    //分享给其他人
        none,
        shareToOthers
    }

    /**
     * ApEnable, ApStatus and IoType name the values deviceInfoString lists for apEnable, apStatus
     * and ioType. Those fields themselves stay plain strings.
     */
    public enum ApEnable {
        on,
        off
    }

    public enum ApStatus {
        online,
        offline
    }

    public enum IoType {
        in,
        out
    }

    /**
     * isDoorOpen compares the doorlock string of apState with open by its name.
     */
    public enum DoorStatus
    {
        open,
        close
    }

    /**
     * The constant order fixes each ordinal, so inserting a value in the middle shifts the
     * ordinals of the ones after it. The same holds for ApType.
     */
    public enum ApModel
    {
        Unkown,
        IS,
        PIR,
        MV,
        WM1,
        WM2,
        WP2,
        WP3,
        WD1,
        WR1,
        WT1,
        WE1,
        WL1,
        WS1,
        SmartLock,
        SAK923,
        GASK9A,
        ED
    }

    public enum ApType {
        Unkown,//未知
        Magnetomer,              //门磁传感器
        Defence,
        AlarmBell,               //报警响铃
        CurtainSensor,           //窗帘传感器
        MobileSensor,
        GasSensor,               //燃气传感器
        UrgencyButton,           //紧急按钮
        Keyboard,
        RemoteControl,           //遥控
        SmartLock,               //智能门锁
        WaterDetector,           //水浸探测器
        SmokeDetector,           //烟雾探测器
        SoundLight,
        WirelessRepeater,           //無線延伸器
        wirelessAlarmHost,
        fPSmokingSensor,             //烟雾传感器
        fPTempSensor,             //温感
        fPCH4Sensor,              //甲烷
        handleAlarmButton,             //手动报警按钮
        fPSoundLightAlarm,             //声光报警器

        intelliElecMonitorDev, //智慧用电监控装置
        surplusElectricitySensor,    //剩余电流探测器
        temperatureSensor,              //温度传感器
        electricitySensor,         //电流探测器
        faultElectricArcSensor,          //故障电弧探测器
        imageTypeSmokeDetector,             //图像型烟雾传感器
        flameRecognitionCamera,           //火焰识别摄像头
    }
}
