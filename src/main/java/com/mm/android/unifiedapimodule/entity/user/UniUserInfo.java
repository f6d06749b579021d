/*
 * Holds a user's profile: contact details, display names, entry URLs, avatar data and MQTT server
 * addresses. Most string fields start as empty strings, and many getters turn null or empty values
 * into an empty string, so callers can use them without null checks. Other getters, such as
 * getAreaCode, getType and getIotEntryUrlV2, return the field exactly as stored, which can be null
 * after a setter passes null. The nested UserIcon and MqttServer classes expose their data as
 * public fields.
 */
package com.mm.android.unifiedapimodule.entity.user;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

public class UniUserInfo extends DataInfo {
    /**
     * Pins the serialization version, so field changes alone do not break reading instances that
     * were serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    private String areaCode = "";
    /**
     * Defaults to "on" rather than empty, so a user whose data never sets this value reads as on.
     */
    private String cloudStorageShow = "on";
    private String country = "";
    private String email = "";
    private String entryUrl = "";
    private String entryUrlV2 = "";
    private String facebookName = "";
    private boolean hasPwd;
    private String iotEntryUrlV2 = "";
    private long label = -1;
    private MqttServer mqttServer;
    private String nickName = "";
    /**
     * Unlike the other strings, phone starts null; getPhone still returns an empty string for it.
     */
    private String phone;
    private String preCountry = "";
    private String type = "";
    private long userId;
    private int userType;
    /**
     * Starts as an empty UserIcon, so getHeadIconUrl yields an empty string before any icon is
     * set.
     */
    private UserIcon userIcon = new UserIcon();
    private String weixinName = "";
    private String setPasswordValidCode = "";
    private boolean terminalManageState;
    private boolean terminalManageAlert;

    public String getAreaCode() {
        return areaCode;
    }

    public String getCloudStorageShow() {
        return cloudStorageShow;
    }

    /**
     * Checks for null only, unlike the TextUtils-based getters; both approaches give an empty
     * string for null.
     */
    public String getCountry() {
        return country == null ? "" : country;
    }

    public String getEmail() {
        return TextUtils.isEmpty(email) ? "" : email;
    }

    public String getEntryUrl() {
        return TextUtils.isEmpty(entryUrl) ? "" : entryUrl;
    }

    public String getEntryUrlV2() {
        return TextUtils.isEmpty(entryUrlV2) ? "" : entryUrlV2;
    }

    public String getFacebookName() {
        return TextUtils.isEmpty(facebookName) ? "" : facebookName;
    }

    /**
     * Resolves through userIcon. A null icon, or a null or empty avatarUrl, yields an empty
     * string, e.g. an icon whose avatarUrl is "" returns "".
     */
    public String getHeadIconUrl() {
        String iconPath = userIcon == null ? "" : userIcon.avatarUrl;
        return !TextUtils.isEmpty(iconPath) ? iconPath : "";
    }

    /**
     * Returned as stored, so this can be null after setIotEntryUrlV2(null), unlike getEntryUrlV2.
     */
    public String getIotEntryUrlV2() {
        return iotEntryUrlV2;
    }

    public long getLabel() {
        return label;
    }

    public MqttServer getMqttServer() {
        return mqttServer;
    }

    public String getNickName() {
        return TextUtils.isEmpty(nickName) ? "" : nickName;
    }

    public String getPhone() {
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    public String getPreCountry() {
        return preCountry == null ? "" : preCountry;
    }

    public String getSetPasswordValidCode() {
        return setPasswordValidCode;
    }

    public String getType() {
        return type;
    }

    /**
     * When the field is null, each call returns a new empty UserIcon that is not stored, so edits
     * made to the returned object are lost.
     */
    public UserIcon getUserIcon() {
        return userIcon == null ? new UserIcon() : userIcon;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getWeixinName() {
        return TextUtils.isEmpty(weixinName) ? "" : weixinName;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public boolean isTerminalManageAlert() {
        return terminalManageAlert;
    }

    public boolean isTerminalManageState() {
        return terminalManageState;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCloudStorageShow(String cloudStorageShow) {
        this.cloudStorageShow = cloudStorageShow;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEntryUrl(String entryUrl) {
        this.entryUrl = entryUrl;
    }

    public void setEntryUrlV2(String entryUrlV2) {
        this.entryUrlV2 = entryUrlV2;
    }

    public void setFacebookName(String facebookName) {
        this.facebookName = facebookName;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public void setIotEntryUrlV2(String iotEntryUrlV2) {
        this.iotEntryUrlV2 = iotEntryUrlV2;
    }

    public void setLabel(long label) {
        this.label = label;
    }

    public void setMqttServer(MqttServer mqttServer) {
        this.mqttServer = mqttServer;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPreCountry(String preCountry) {
        this.preCountry = preCountry;
    }

    public void setSetPasswordValidCode(String setPasswordValidCode) {
        this.setPasswordValidCode = setPasswordValidCode;
    }

    public void setTerminalManageAlert(boolean terminalManageAlert) {
        this.terminalManageAlert = terminalManageAlert;
    }

    public void setTerminalManageState(boolean terminalManageState) {
        this.terminalManageState = terminalManageState;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserIcon(UserIcon userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    /**
     * Avatar data held in public fields with empty defaults; avatarUrl is the only one this class
     * reads.
     */
    public static class UserIcon extends DataInfo {
        public String avatarMD5 = "";
        public String avatarUrl = "";
        public String lastMD5 = "";
    }

    /**
     * Both addresses are null until assigned, because they have no defaults.
     */
    public static class MqttServer extends DataInfo {
        public String sslAddr;
        public String tcpAddr;
    }


}
