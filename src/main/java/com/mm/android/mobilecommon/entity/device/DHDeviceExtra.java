/*
 * Stores per-device extras kept on the client as ORMLite rows, one row per device serial, keyed
 * directly by deviceId. The columns cover the accessory-list expansion flag, panorama address,
 * speech state, weather and region text, preview and cloud ciphertext, login mode and talk
 * settings. Several fields start with display placeholders, so a new object shows something before
 * any setter runs. Accessors only read or write fields. deviceInfoString renders most of them as a
 * labelled multi-line string.
 */
package com.mm.android.mobilecommon.entity.device;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

/**
 * 设备扩展信息
 */
@DatabaseTable(tableName = DHDeviceExtra.TABLE_NAME)
public class DHDeviceExtra extends DataInfo {

    public static final String TABLE_NAME = "DHDeviceExtra";

    public static final String COL_DEVICE_ID = "deviceId";

    /**
     * Column names here mix snake case, camel case and upper case. Each value is the literal SQL
     * name, so changing one stops ORMLite from matching a table already created with it.
     */
    public static final String COL_AP_EXPAND_STATE = "ap_expand_state";

    public static final String COL_PANO_URL = "pano_url";

    public static final String COL_SPEECH_STATE = "speechState";

    public static final String COL_TEMPERATURE = "temperature";

    public static final String COL_DAY_WEATHER = "dayWeather";

    public static final String COL_NIGHT_WEATHER = "nightWeather";

    public static final String COL_REGION = "region";

    public static final String COL_PREVIEW_ENCRYPT_PASSWORD = "PREVIEW_ENCRYPTION";

    public static final String COL_CLOUD_ENCRYPT_PASSWORD = "CLOUD_ENCRYPTION";

    /**
     * deviceLoginType is stored as an int, and no code here converts between that int and
     * DeviceLoginType.
     */
    public static final String COL_DEVICE_LOGIN_TYPE = "deviceLoginType";
    //设备登录方式
    public enum DeviceLoginType {
        SafeMode,
        CompatibleMode
    }

    public static final String COL_VCTALK_STATEUS = "vctalkStatus";

    public static final String COL_VCTALK_VALUE = "vctalkValue";

    /**
     * 设备序列号::
     */
    @DatabaseField(columnName = COL_DEVICE_ID, id = true)
    private String deviceId;

    /**
     * ================客户端本地缓存字段=================
     * 配件列表是否展开标志位
     *
     */
    @DatabaseField(columnName = COL_AP_EXPAND_STATE, defaultValue = "true")
    private boolean apExpandState = true;
    /**
     * 全景图地址::
     */
    @DatabaseField(columnName = COL_PANO_URL)
    private String panoUrl;
    /**
     * 语音交互使能::
     */
    @DatabaseField(columnName = COL_SPEECH_STATE)
    private String speechState;
    /**
     * 温度
     *
     */
    @DatabaseField(columnName = COL_TEMPERATURE)
    private String temperature = "N/A";
    /**
     * 白天天气。 3:00-18:00查询白天天气，其余时段为夜间天气
     */
    @DatabaseField(columnName = COL_DAY_WEATHER)
    private String dayWeather = "--";
    /**
     * 晚上天气
     */
    @DatabaseField(columnName = COL_NIGHT_WEATHER)
    private String nightWeather = "--";

    /**
     * 位置(格式为：省/市/区，由设置设备区域的省市区字段通过"/"分割组合而成)
     */
    @DatabaseField(columnName = COL_REGION)
    private String region = "";

    /**
     * 预览密文
     */
    @DatabaseField(columnName = COL_PREVIEW_ENCRYPT_PASSWORD)
    private String previewEncryptPassword;
    /**
     * 云端密文
     */
    @DatabaseField(columnName = COL_CLOUD_ENCRYPT_PASSWORD)
    private String cloudEncryptPassword;

    /**
     * 设备登录方式
     */
    @DatabaseField(columnName = COL_DEVICE_LOGIN_TYPE)
    private int deviceLoginType;

    /**
     * Boolean stored under vctalkStatus. Its setter is setVcTalkSelected, not setIsVcTalkSelected.
     */
    @DatabaseField(columnName = COL_VCTALK_STATEUS)
    private boolean isVcTalkSelected;


    /**
     * 对讲值
     */
    @DatabaseField(columnName = COL_VCTALK_VALUE)
    private int vcTalkValue;

    /**
     * Returns "--" on a new object until a value is set, because the field is initialised to it.
     * nightWeather follows the same rule.
     */
    public String getDayWeather() {
        return dayWeather;
    }

    public void setDayWeather(String dayWeather) {
        this.dayWeather = dayWeather;
    }

    public String getNightWeather() {
        return nightWeather;
    }

    public void setNightWeather(String nightWeather) {
        this.nightWeather = nightWeather;
    }

    public String getCloudEncryptPassword() {
        return cloudEncryptPassword;
    }

    public void setCloudEncryptPassword(String cloudEncryptPassword) {
        this.cloudEncryptPassword = cloudEncryptPassword;
    }

    public String getPreviewEncryptPassword() {
        return previewEncryptPassword;
    }

    public void setPreviewEncryptPassword(String previewEncryptPassword) {
        this.previewEncryptPassword = previewEncryptPassword;
    }

    /**
     * Returns the raw int as stored, and callers interpret it.
     */
    public int getDeviceLoginType() {
        return deviceLoginType;
    }

    public void setDeviceLoginType(int deviceLoginType) {
        this.deviceLoginType = deviceLoginType;
    }

    /**
     * A new object holds an empty string, not null, until set.
     */
    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * deviceId is the caller-supplied primary key, so two objects with the same serial map to the
     * same row.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Starts as true in Java, and the column is declared with default "true", so the accessory
     * list starts expanded unless it is set otherwise.
     */
    public boolean isApExpandState() {
        return apExpandState;
    }

    public void setApExpandState(boolean apExpandState) {
        this.apExpandState = apExpandState;
    }

    public String getPanoUrl() {
        return panoUrl;
    }

    public void setPanoUrl(String panoUrl) {
        this.panoUrl = panoUrl;
    }

    public String getSpeechState() {
        return speechState;
    }

    public void setSpeechState(String speechState) {
        this.speechState = speechState;
    }

    /**
     * A new object holds "N/A" until a temperature is set.
     */
    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public boolean isVcTalkSelected() {
        return isVcTalkSelected;
    }

    public void setVcTalkSelected(boolean vcTalkSelected) {
        isVcTalkSelected = vcTalkSelected;
    }

    public int getVcTalkValue() {
        return vcTalkValue;
    }

    public void setVcTalkValue(int vcTalkValue) {
        this.vcTalkValue = vcTalkValue;
    }

    /**
     * Each entry is a label, then "::\n", then "name = value\n". The last three fields are
     * appended as "\nname = value" pairs. For deviceId "A1" and an unset temperature, the output
     * holds the lines "deviceId = A1" and "temperature = N/A". The talk flag and talk value are
     * not included.
     */
    public String deviceInfoString() {
        return "设备序列号"+":" +
                ":\n" +
                "deviceId" +" = "+ deviceId +  "\n" +
                "================客户端本地缓存字段=================" +
                "设备排序序号"+":" +
                ":\n" +
                "配件列表是否展开标志位"+":" +
                ":\n" +
                "apExpandState" +" = "+ apExpandState +  "\n" +
                "全景图地址"+":" +
                ":\n" +
                "panoUrl" +" = "+ panoUrl +  "\n" +
                "语音交互使能"+":" +
                ":\n" +
                "speechState" +" = "+ speechState +  "\n" +
                "温度"+":" +
                ":\n" +
                "temperature" +" = "+ temperature +  "\n" +
                "白天天气. 3:00-18:00查询白天天气，其余时段为夜间天气"+":" +
                ":\n" +
                "dayWeather" +" = "+ dayWeather +  "\n" +
                "晚上天气"+":" +
                ":\n" +
                "nightWeather" +" = "+ nightWeather +  "\n" +
                "位置(格式为：省/市/区，由设置设备区域的省市区字段通过\"/\"分割组合而成)"+":" +
                ":\n" +
                "region" +" = "+ region +
                "\npreviewEncryptPassword = " + previewEncryptPassword +
                "\ncloudEncryptPassword = " + cloudEncryptPassword +
                "\ndeviceLoginType = " + deviceLoginType +
                "\n";
    }

}
