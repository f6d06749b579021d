/*
 * Mutable record describing one child device for the detail page: its type, online, alarm and
 * readiness flags, identity and naming strings, the access point it joins with its signal
 * strength, and a count. Values are stored exactly as passed, with no validation. enabled starts
 * true, while the other booleans start false, the ints 0 and the objects null.
 */
package com.mm.android.devicemodule.devicemainpage.p_detail.model;

import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.mobilecommon.entity.device.DHAp;

/**
 * 子设备的相关信息
 */
public class ChildDeviceInfo {

    /**
     * Category from DeviceMainPageHelper.ChildType; null until setChildType is called.
     */
    private DeviceMainPageHelper.ChildType childType;

    //是否在线
    private boolean online;

    //是否在设备布防模式alarmEnabled = true, 否则为false
    private boolean alarmEnabled;
    //是否启用
    private boolean enabled = true;
    //是否准备好了
    private boolean ready;
    //场景名称
    private String sceneName;
    //子设备ID
    private String deviceId;
    //设备型号
    private String deviceModel;
    //子设备名称
    private String name;
    /**
     * Free-text description, null until set.
     */
    private String description;
    /**
     * Extra text carried with the entry; it can be set but is not read back through this class.
     */
    private String extra;
    //用户名
    private String userName;
    //服务器地址
    private String serverAddress;
    /**
     * Session token string kept with the entry, stored and returned unchanged.
     */
    private String sessionToken;
    //组名称
    private String groupName;
    //接入设备的网关AP名称
    private String apName;
    //信号强度
    private int signalStrength;
    //接入设备的网关AP信息
    private DHAp accessPoint;
    //设备数量
    private int count;

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setAlarmEnabled(boolean alarmEnabled) {
        this.alarmEnabled = alarmEnabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public DeviceMainPageHelper.ChildType getChildType() {
        return childType;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public String getApName() {
        return apName;
    }

    public DHAp getAccessPoint() {
        return accessPoint;
    }

    public int getCount() {
        return count;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getName() {
        return name;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAlarmEnabled() {
        return alarmEnabled;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setChildType(DeviceMainPageHelper.ChildType childType) {
        this.childType = childType;
    }

    /**
     * Taken as is, with no clamping to any range, so any int, negative included, is kept.
     */
    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    /**
     * Keeps the caller's DHAp reference, so later changes to that object show through
     * getAccessPoint.
     */
    public void setAccessPoint(DHAp accessPoint) {
        this.accessPoint = accessPoint;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Stored as given; nothing ties it to the size of any list.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
