/*
 * Serializable model of one channel of a device, identified by device serial and channel number.
 * Besides plain status, battery, Wi-Fi and cloud fields, it keeps two lists mirrored into strings:
 * abilities as a comma-joined abiStr and alarm types as a bracketed alarmTypeString. setAbility,
 * setAbilityString and setAbiStr keep abiStr and the ability list in step in either direction.
 * setAlarmTypes rebuilds alarmTypeString, whereas setAlarmTypeString stores its text without
 * touching the list.
 */
package com.mm.android.logic.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Channel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Public status codes; no method here reads or checks them, and setOnlineStatus accepts any
     * int.
     */
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_CLOSE = 2;
    public static final int STATUS_STANDBY = 3;
    public static final int STATUS_NOT_REPORT = -1;

    // 设备序列号
    private String deviceSN;

    // 名称
    private String name;

    // 通道号
    private int num;

    // 设备能力集
    private List<String> ability;

    // 能力集字符串
    private String abiStr;

    // 设备的电量
    private int electric;

    // 设备电池类型
    private String electricType;

    // 设备wifi连接是否断开过
    private int wifiLinkEnable;

    // 设备连接到的wifi名字
    private String wifiSSID;

    // 设备连接wifi的信号强度
    private int wifiIntensity;

    // 设备的云存储状态
    private int cloudState;

    // AlarmPush alarm Types
    private List<String> alarmTypes;

    private boolean isSelected;

    private String chanCoverPath;

    // alarm types joined as "[a,b,...]"
    private String alarmTypeString;

    private int onlineStatus;

    private int cameraClose;

    public String getChanCoverPath() {
        return chanCoverPath;
    }

    public void setChanCoverPath(String chanCoverPath) {
        this.chanCoverPath = chanCoverPath;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<String> getAlarmTypes() {
        return alarmTypes;
    }

    public void setAlarmTypes(List<String> alarmTypes) {
        this.alarmTypes = alarmTypes;
        // Builds bracketed text, so ["motion","human"] gives "[motion,human]"; a null or empty
        // list leaves alarmTypeString with whatever it held before.
        if (null != alarmTypes && 0 != alarmTypes.size()) {
            StringBuilder sb = new StringBuilder("[");
            for (String type : alarmTypes) {
                sb.append(type).append(",");
            }
            if (sb.length() != 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            alarmTypeString = sb.toString() + "]";
        }
    }

    public Channel() {
    }

    /**
     * deviceSN stays null, which equals and hashCode treat as an ordinary value.
     */
    public Channel(int num, String name) {
        this.num = num;
        this.name = name;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCloudState() {
        return cloudState;
    }

    public void setCloudState(int cloudState) {
        this.cloudState = cloudState;
    }

    public String getElectricType() {
        return electricType;
    }

    public void setElectricType(String electricType) {
        this.electricType = electricType;
    }

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public int getWifiLinkEnable() {
        return wifiLinkEnable;
    }

    public void setWifiLinkEnable(int wifiLinkEnable) {
        this.wifiLinkEnable = wifiLinkEnable;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public int getWifiIntensity() {
        return wifiIntensity;
    }

    public void setWifiIntensity(int wifiIntensity) {
        this.wifiIntensity = wifiIntensity;
    }

    public List<String> getAbility()
    {
        return ability;
    }

    public void setAbility(List<String> ability)
    {
        this.ability = ability;
        // Recomputes abiStr from the new list, so a null or empty list sets it to an empty string,
        // not null.
        this.abiStr = this.getAbilityString();
    }

    /**
     * 能力集以逗号连接成字符串
     */
    public String getAbilityString()
    {
        // A null or empty list gives ""; otherwise the trailing comma is removed, so ["a","b"]
        // gives "a,b".
        if (null == ability || 0 == ability.size())
        {
            return "";
        }

        StringBuilder sb = new StringBuilder("");
        for (String cap : ability)
        {
            sb.append(cap).append(",");
        }
        if (sb.length() != 0)
        {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * 按逗号拆分字符串并填充能力集
     */
    public void setAbilityString(String abiStr)
    {
        // Null or empty input returns early, leaving the list and abiStr unchanged.
        if (null == abiStr || 0 == abiStr.length())
        {
            return;
        }
        // "a,b," splits into two entries, since String.split drops trailing empty pieces.
        String[] ability = abiStr.split(",");

        if (null == this.ability)
        {
            this.ability = new ArrayList<String>();
        }
        // Refills the current list in place, so a list passed earlier to setAbility is changed for
        // its caller too.
        this.ability.clear();
        for (String s : ability)
        {
            this.ability.add(s);
        }
        this.abiStr = abiStr;
    }

    /**
     * Mixes deviceSN, name and num with multiplier 31 from a start of 1. With both strings null
     * and num 2, it gives ((1*31)*31)*31 + 2 = 29793.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((deviceSN == null) ? 0 : deviceSN.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + num;
        return result;
    }

    /**
     * Matches only the exact same class, then compares deviceSN (null equals null) and num. name
     * is not compared, so two channels that differ only in name are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Channel other = (Channel) obj;
        if (deviceSN == null) {
            if (other.deviceSN != null)
                return false;
        } else if (!deviceSN.equals(other.deviceSN))
            return false;
        if (num != other.num)
            return false;
        return true;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getAlarmTypeString() {
        return alarmTypeString;
    }

    public void setAlarmTypeString(String alarmTypeString) {
        this.alarmTypeString = alarmTypeString;
    }

    public String getAbiStr() {
        return abiStr;
    }

    public void setAbiStr(String abiStr) {
        this.abiStr = abiStr;
        // Records the string before checking it, so a null or empty value is stored while the list
        // keeps its old entries.
        if (null == abiStr || 0 == abiStr.length()) {
            return;
        }
        String[] ability = abiStr.split(",");

        if (null == this.ability) {
            this.ability = new ArrayList<String>();
        }
        this.ability.clear();
        for (String s : ability) {
            this.ability.add(s);
        }
    }

    public int getCameraClose() {
        return cameraClose;
    }

    public void setCameraClose(int cameraClose) {
        this.cameraClose = cameraClose;
    }
}
