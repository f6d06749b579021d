/*
 * Serializable record for one device: serial, name, ports, credentials, channel count, type,
 * online status, capacity, cover, battery, WiFi and time-zone data. userName and passWord are
 * returned as stored by their plain getters. getRealUserName and getRealPassWord instead pass them
 * through StringUtils.decodeRTSPAuthString together with the fixed key and the device serial, so
 * sn takes part in every decode. The ability list and its comma-joined abiStr are kept in step by
 * setAbility and setAbilityString, and isOnline turns the status text into a boolean.
 */
package com.mm.android.olddevicemodule.db;

import com.mm.android.mobilecommon.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Device implements Serializable {
    /**
     * A fixed version id lets serialized Device objects stay readable across compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Key of the stored credentials, the one AppHelper.decryptConfigValue decodes with (AppHelper
     * stays out of the build: it opens the device screens).
     */
    private static final String CONFIG_KEY = "YOUR_CONFIG_KEY";
    private String sn;
    private String deviceName;
    private String port;
    private String userName;
    private String passWord;
    private int channelCount;
    private int devType;
    /**
     * Raw status text, read as a boolean by isOnline.
     */
    private String isOnline;
    private String devModelName; // 设备型号
    private int hasAccounts;
    private int encryptMode; // 数据加密算法
    private String capacity; // 设备容量情况
    private int areaIndex; // 区域ID
    private int sort;
    private int alarmLocalCount;// 报警消息数量
    private int storageState; // 存储状态

    private int playbackType;// 录像回放类型
    private int previewType;// 预览类型
    private int devPlatform;// 设备平台
    private int isShared; // 标识设备是否为共享设备
    private String endSumTime;
    private String beginSunTime;
    private int timeZone; // 时区
    private List<String> ability; // 能力集
    private String abiStr;
    private String devCoverPath; // 设备封面路径
    private int wifiLinkEnable;
    private int devCoverMode = 0; // 设备封面模式
    private int electric;
    private String electricType;// 电池驱动类型
    private int wifiIntensity;// WiFi信号强度
    private String wifiSSID;
    /**
     * Integer port kept apart from the string port field and changed only through setRtspPort.
     */
    private int rtspPort;

    public String getSN() {
        return sn;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPort() {
        return port;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Hands the stored userName to StringUtils.decodeRTSPAuthString with CONFIG_KEY and the device
     * serial, and returns its result unchanged.
     */
    public String getRealUserName() {
        return StringUtils.decodeRTSPAuthString(CONFIG_KEY, userName, sn);
    }

    public String getPassWord() {
        return passWord;
    }

    /**
     * Same decoding as getRealUserName, applied to passWord and again keyed by CONFIG_KEY and sn.
     */
    public String getRealPassWord() {
        return StringUtils.decodeRTSPAuthString(CONFIG_KEY, passWord, sn);
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getDeviceType() {
        return devType;
    }

    public String getIsOnline() {
        return isOnline;
    }

    /**
     * Both "online" and "sleep" count as online, in any case. setIsOnline maps null to "", but a
     * Device whose status was never set still has a null field, which reads as offline here.
     */
    public boolean isOnline() {
        // For example "ONLINE" and "Sleep" return true, while "offline", "" and null return false.
        return isOnline != null && ("online".equalsIgnoreCase(isOnline.toLowerCase()) || "sleep".equalsIgnoreCase(isOnline.toLowerCase()));
    }

    public String getDevModelName() {
        return devModelName;
    }

    public int getHasAccounts() {
        return hasAccounts;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public String getCapacity() {
        return capacity;
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public int getSort() {
        return sort;
    }

    public int getAlarmLocalCount() {
        return alarmLocalCount;
    }

    public int getStorageState() {
        return storageState;
    }

    public int getPlaybackType() {
        return playbackType;
    }

    public int getPreviewType() {
        return previewType;
    }

    public int getDevPlatform() {
        return devPlatform;
    }

    public int getIsShared() {
        return isShared;
    }

    public String getEndSumTime() {
        return endSumTime;
    }

    public String getBeginSunTime() {
        return beginSunTime;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public List<String> getAbility() {
        return ability;
    }

    /**
     * Comma join without brackets, e.g. ["A","B"] gives "A,B"; a null or empty list gives "". It
     * reads only the list, never abiStr.
     */
    public String getAbilityString() {
        if ((ability == null) || (ability.size() == 0)) {
            return "";
        }
        StringBuilder sb = new StringBuilder("");
        for (String abiStr : ability) {
            sb.append(abiStr);
            sb.append(",");
        }
        if (sb.length() != 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Inverse of getAbilityString. A null or empty string is ignored, leaving ability and abiStr
     * unchanged. Otherwise the list held in ability, possibly the object given to setAbility, is
     * cleared and refilled in place before abiStr is stored.
     */
    public void setAbilityString(String abiStr) {
        if ((abiStr == null) || (abiStr.length() == 0)) {
            return;
        }
        // String.split drops trailing empty pieces, so "A,B," yields [A,B], while "A,,B" keeps an
        // empty middle entry.
        String[] abilityNames = abiStr.split(",");
        if (ability == null) {
            ability = new ArrayList<String>();
        }
        ability.clear();
        for (String abilityName : abilityNames) {
            ability.add(abilityName);
        }
        this.abiStr = abiStr;
    }

    public String getAbiStr() {
        return abiStr;
    }

    public String getDevCoverPath() {
        return devCoverPath;
    }

    /**
     * Only the value 1 counts as enabled; any other number, including the default 0, reads as
     * false.
     */
    public boolean isWifiLinkEnable() {
        return wifiLinkEnable == 1;
    }

    public int getDevCoverMode() {
        return devCoverMode;
    }

    public int getElectric() {
        return electric;
    }

    /**
     * The serial also feeds credential decoding in getRealUserName and getRealPassWord.
     */
    public void setSN(String sn) {
        this.sn = sn;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Whatever is stored here is what getRealPassWord later decodes.
     */
    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setDeviceType(int devType) {
        this.devType = devType;
    }

    /**
     * Null is stored as "", so once this setter has run, getIsOnline never returns null.
     */
    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline == null ? "" : isOnline;
    }

    public void setDevModelName(String devModelName) {
        this.devModelName = devModelName;
    }

    public void setHasAccounts(int hasAccounts) {
        this.hasAccounts = hasAccounts;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setAlarmLocalCount(int alarmLocalCount) {
        this.alarmLocalCount = alarmLocalCount;
    }

    public void setStorageState(int storageState) {
        this.storageState = storageState;
    }

    public void setPlaybackType(int playbackType) {
        this.playbackType = playbackType;
    }

    public void setPreviewType(int previewType) {
        this.previewType = previewType;
    }

    public void setDevPlatform(int devPlatform) {
        this.devPlatform = devPlatform;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    public void setEndSumTime(String endSumTime) {
        this.endSumTime = endSumTime;
    }

    public void setBeginSunTime(String beginSunTime) {
        this.beginSunTime = beginSunTime;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Stores the list reference as given and recomputes abiStr, which becomes "" for a null or
     * empty list. Later setAbilityString calls clear and refill this same list object.
     */
    public void setAbility(List<String> ability) {
        this.ability = ability;
        abiStr = getAbilityString();
    }

    public void setDevCoverPath(String devCoverPath) {
        this.devCoverPath = devCoverPath;
    }

    public void setWifiLinkEnable(int wifiLinkEnable) {
        this.wifiLinkEnable = wifiLinkEnable;
    }

    public void setDevCoverMode(int devCoverMode) {
        this.devCoverMode = devCoverMode;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public String getElectricType() {
        return electricType;
    }

    public void setElectricType(String electricType) {
        this.electricType = electricType;
    }

    public int getWifiIntensity() {
        return wifiIntensity;
    }

    public void setWifiIntensity(int wifiIntensity) {
        this.wifiIntensity = wifiIntensity;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    /**
     * @return 返回rtspPort端口号.
     */
    public int getRtspPort() {
        return rtspPort;
    }

    /**
     * @param rtspPort 设置 rtspPort值.
     */
    public void setRtspPort(int rtspPort) {
        this.rtspPort = rtspPort;
    }
}
