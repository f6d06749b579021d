/*
 * Holds a user's profile as set through setters: contact fields, linked account names, numeric ids
 * and an avatar in the nested UserIcon. Most string fields start as "" and their getters turn null
 * or empty into "". areaCode, type, cloudStorageShow and setPasswordValidCode are returned exactly
 * as stored, so a setter given null makes those getters return null.
 */
package com.mm.android.mobilecommon.entity.user;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

public class UniUserInfo extends DataInfo {
    private static final long serialVersionUID = 1L;

    private String areaCode = "";
    private String country = "";

    private String entryUrl = "";
    private String entryUrlV2 = "";

    private long label;
    /**
     * phone alone has no initializer and stays null until set; getPhone still returns "" in that
     * case.
     */
    private String phone;
    private String preCountry = "";
    private String email = "";
    private String nickName = "";
    private String type = "";
    private String weixinName = "";
    private String facebookName = "";
    /**
     * Starts as "on" rather than ""; getCloudStorageShow returns it unchanged, so null passed to
     * the setter comes back as null.
     */
    private String cloudStorageShow = "on";
    private long userId;
    private int userType;
    private UserIcon userIcon = new UserIcon();
    private boolean hasPwd;

    private String setPasswordValidCode = "";

    public String getSetPasswordValidCode() {
        return setPasswordValidCode;
    }

    public void setSetPasswordValidCode(String setPasswordValidCode) {
        this.setPasswordValidCode = setPasswordValidCode;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public UserIcon getUserIcon() {
        // When userIcon is null, a fresh empty UserIcon is returned but not stored, so edits made
        // to it are lost; use setUserIcon to attach one.
        return userIcon == null ? new UserIcon() : userIcon;
    }

    public void setUserIcon(UserIcon userIcon) {
        this.userIcon = userIcon;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getPhone() {
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getLabel() {
        return label;
    }

    public void setLabel(long label) {
        this.label = label;
    }

    public String getCountry() {
        // Only null is mapped to ""; an empty string is returned as is, which gives the same
        // result.
        return country == null ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEntryUrl() {
        if (TextUtils.isEmpty(entryUrl)) {
            return "";
        }
        return entryUrl;
    }

    public void setEntryUrl(String entryUrl) {
        this.entryUrl = entryUrl;
    }

    public String getEntryUrlV2() {
        if (TextUtils.isEmpty(entryUrlV2)) {
            return "";
        }
        return entryUrlV2;
    }

    public void setEntryUrlV2(String entryUrlV2) {
        this.entryUrlV2 = entryUrlV2;
    }

    public String getPreCountry() {
        return preCountry == null ? "" : preCountry;
    }

    public void setPreCountry(String preCountry) {
        this.preCountry = preCountry;
    }

    public String getEmail() {
        return TextUtils.isEmpty(email) ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickName() {
        return TextUtils.isEmpty(nickName) ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWeixinName() {
        return TextUtils.isEmpty(weixinName) ? "" : weixinName;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public String getFacebookName() {
        return TextUtils.isEmpty(facebookName) ? "" : facebookName;
    }

    public void setFacebookName(String facebookName) {
        this.facebookName = facebookName;
    }

    public String getCloudStorageShow() {
        return cloudStorageShow;
    }

    public void setCloudStorageShow(String cloudStorageShow) {
        this.cloudStorageShow = cloudStorageShow;
    }

    /**
     * Reads userIcon.avatarUrl directly rather than through getUserIcon. A null userIcon, a null
     * avatarUrl or "" all give ""; otherwise the URL itself comes back, e.g. avatarUrl "x" returns
     * "x".
     */
    public String getHeadIconUrl() {
        return TextUtils.isEmpty(userIcon == null ? "" : userIcon.avatarUrl) ? "" : (userIcon == null ? "" : userIcon.avatarUrl);
    }

    /**
     * Avatar record whose three public fields start as "" and are read and written directly,
     * without accessors, so callers can still set them to null.
     */
    public static class UserIcon extends DataInfo {
        public String avatarUrl = "";
        public String avatarMD5 = "";
        public String lastMD5 = "";

    }
}
