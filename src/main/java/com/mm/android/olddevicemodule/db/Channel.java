/*
 * Plain serializable holder for one channel of a device: its number, name, owning device serial,
 * status, battery, WiFi and alarm settings. Two pairs of fields are kept in step by their setters:
 * alarmTypes with alarmTypeString, and ability with abiStr. For the ability pair, a non-empty
 * value set on either side rewrites the other by a comma join or split. Equality rests on the
 * device serial and channel number, so equal channel numbers on different devices stay distinct.
 */
package com.mm.android.olddevicemodule.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Channel implements Serializable {
    /**
     * A fixed version id lets serialized Channel objects stay readable across compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;
    private int num;
    private String name;
    private String deviceSN;
    private int onlineStatus;
    private String chanCoverPath;
    private boolean isSelected;
    private int wifiLinkEnable;// 表示无线摄像头是否开启WiFi联动
    private int electric;// 电量
    private String electricType;// 电池充电状态
    private int wifiIntensity;// WiFi信号强度
    private String alarmTypeString;// 报警开关的序号拼成的字符串 [1,2,3,4]
    private List<String> alarmTypes;// 报警开关的序号list
    private List<String> ability;// 设备支持能力的列表
    private String abiStr;// 设备支持能力拼接的字符串
    private int cloudState;// 云服务服务标识
    private int cameraClose;// 摄像机关闭标识
    private String wifiSSID;

    public Channel() {

    }

    public Channel(int num, String name) {
        super();
        this.num = num;
        this.name = name;
    }

    public String getAlarmTypeString() {
        return alarmTypeString;
    }

    public List<String> getAlarmTypes() {
        return alarmTypes;
    }

    /**
     * Stores the list reference as given and rebuilds alarmTypeString in bracketed form, e.g.
     * ["1","2","3"] gives "[1,2,3]". A null or empty list leaves alarmTypeString at its previous
     * value.
     */
    public void setAlarmTypes(List<String> alarmTypes) {
        this.alarmTypes = alarmTypes;
        if ((alarmTypes != null) && (alarmTypes.size() != 0)) {
            StringBuilder sb = new StringBuilder("[");
            for (String alarmType : alarmTypes) {
                sb.append(alarmType);
                sb.append(",");
            }
            if (sb.length() != 0) {
                // Drops the comma appended after the last entry: "[1,2,3," becomes "[1,2,3" before
                // the closing bracket is added.
                sb.deleteCharAt(sb.length() - 1);
            }
            alarmTypeString = sb.toString() + "]";
        }
    }

    /**
     * Only the string is stored; alarmTypes is not reparsed from it, so the two fields can
     * diverge.
     */
    public void setAlarmTypeString(String alarmTypeString) {
        this.alarmTypeString = alarmTypeString;
    }

    public List<String> getAbility() {
        return ability;
    }

    /**
     * Keeps the list reference and refreshes abiStr from it; a null or empty list sets abiStr to
     * "".
     */
    public void setAbility(List<String> ability) {
        this.ability = ability;
        abiStr = getAbilityString();
    }

    /**
     * Joins the entries with commas and no brackets, e.g. ["A","B"] gives "A,B"; a null or empty
     * list gives "".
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
     * Inverse of getAbilityString. A null or empty string is ignored and leaves both ability and
     * abiStr as they were. Otherwise the list held in ability, which may be the very object passed
     * to setAbility, is cleared and refilled in place.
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

    /**
     * Unlike setAbilityString, the string is stored even when null or empty, and in that case
     * ability keeps its old contents.
     */
    public void setAbiStr(String abiStr) {
        this.abiStr = abiStr;
        if ((abiStr == null) || (abiStr.length() == 0)) {
            return;
        }
        String[] abilityNames = abiStr.split(",");
        if (ability == null) {
            ability = new ArrayList<String>();
        }
        ability.clear();
        for (String abilityName : abilityNames) {
            ability.add(abilityName);
        }
    }

    public int getCloudState() {
        return cloudState;
    }

    public void setCloudState(int cloudState) {
        this.cloudState = cloudState;
    }

    public int getCameraClose() {
        return cameraClose;
    }

    public void setCameraClose(int cameraClose) {
        this.cameraClose = cameraClose;
    }

    /**
     * A 31-multiplier mix of deviceSN, name and num, with a null string counting as 0; with both
     * strings null and num 2 the result is 31*31*31 + 2 = 29793.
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
     * Two channels are equal when their classes match and both deviceSN (null matching only null)
     * and num agree; every other field is ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain Channel.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Channel other = (Channel) obj;
        if (deviceSN == null) {
            if (other.deviceSN != null) {
                return false;
            }
        } else if (!deviceSN.equals(other.deviceSN)) {
            return false;
        }
        if (num != other.num) {
            return false;
        }
        return true;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public int getWifiLinkEnable() {
        return wifiLinkEnable;
    }

    public int getElectric() {
        return electric;
    }

    public String getElectricType() {
        return electricType;
    }

    public int getWifiIntensity() {
        return wifiIntensity;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setWifiLinkEnable(int wifiLinkEnable) {
        this.wifiLinkEnable = wifiLinkEnable;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public void setElectricType(String electricType) {
        this.electricType = electricType;
    }

    public void setWifiIntensity(int wifiIntensity) {
        this.wifiIntensity = wifiIntensity;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    /**
     * Integer status codes; STATUS_NOT_REPORT uses -1 so it stays apart from the non-negative
     * codes.
     */
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_CLOSE = 2;
    public static final int STATUS_STANDBY = 3;
    public static final int STATUS_NOT_REPORT = -1;

    /**
     * 获取设备的wifi SSID
     *
     * @return wifiSSID
     */
    public String getWifiSSID() {
        return wifiSSID;
    }

    /**
     * 设置设备的wifi SSID
     *
     * @param wifiSSID
     */
    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public String getChanCoverPath() {
        return chanCoverPath;
    }

    public void setChanCoverPath(String chanCoverPath) {
        this.chanCoverPath = chanCoverPath;
    }

}
