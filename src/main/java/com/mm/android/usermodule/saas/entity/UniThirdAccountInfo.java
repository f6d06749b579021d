/*
 * Data holder for a third-party account and its link to an existing user: the account Type,
 * provider-side ids and tokens, profile name and icon, a first-login flag, and the phone, email
 * and id of the user to bind to. Every field is a plain get/set pair with no checks; bindUserId
 * starts at 0, fisrtLoginFlag at false and the rest at null. toString prints a subset of the
 * fields, one label and value per line.
 */
package com.mm.android.usermodule.saas.entity;

import com.lc.btl.lf.bean.DataInfo;

public class UniThirdAccountInfo extends DataInfo {
    /**
     * 账号类型
     */
    private Type type;
    private String openId;
    /**
     * 第三方账号昵称
     */
    private String nickName;
    /**
     * 账号名称
     */
    private String accountName;
    /**
     * 账号登录id
     */
    private String accountLoginId;
    private String code;
    private String appId;
    private String accessToken;
    /**
     * 头像
     */
    private String headIcon;
    /**
     * 是否首次登陆
     */
    private boolean fisrtLoginFlag;
    /**
     * 绑定已存在的用户手机号
     */
    private String bindUserPhone;
    /**
     * 绑定已存在的用户邮箱
     */
    private String bindUserEmail;
    /**
     * 绑定已存在的用户id
     */
    private long bindUserId;
    /**
     * 微信昵称
     */
    private String wxNickname;

    /**
     * 账号类型
     */
    public enum Type {
        /**
         * Constant names are lowercase, so toString prints them in lowercase.
         */
        taobao,
        weixin
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccountLoginId() {
        return accountLoginId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAppId() {
        return appId;
    }

    public String getBindUserEmail() {
        return bindUserEmail;
    }

    /**
     * 0 when never set, since the field is a primitive long.
     */
    public long getBindUserId() {
        return bindUserId;
    }

    public String getBindUserPhone() {
        return bindUserPhone;
    }

    public String getCode() {
        return code;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * Null until setType runs; the enum has two constants.
     */
    public Type getType() {
        return type;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public boolean isFisrtLoginFlag() {
        return fisrtLoginFlag;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccountLoginId(String accountLoginId) {
        this.accountLoginId = accountLoginId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBindUserEmail(String bindUserEmail) {
        this.bindUserEmail = bindUserEmail;
    }

    public void setBindUserId(long bindUserId) {
        this.bindUserId = bindUserId;
    }

    public void setBindUserPhone(String bindUserPhone) {
        this.bindUserPhone = bindUserPhone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Primitive, so false until set.
     */
    public void setFisrtLoginFlag(boolean fisrtLoginFlag) {
        this.fisrtLoginFlag = fisrtLoginFlag;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }

    @Override
    public String toString() {
        // Leaves out accountName, code, appId, bindUserEmail and wxNickname, and prints
        // accountLoginId under the label unionId; each line ends with a newline, and null fields
        // print as null.
        return "Type " + type + "\n" +
                "openId " + openId + "\n" +
                "nickName " + nickName + "\n" +
                "unionId " + accountLoginId + "\n" +
                "accessToken " + accessToken + "\n" +
                "headIcon " + headIcon + "\n" +
                "firstLoginFlag " + fisrtLoginFlag + "\n" +
                "bindUserPhone " + bindUserPhone + "\n" +
                "bindUserId " + bindUserId + "\n";

    }
}
