/*
 * Carries the parameters of an account request: which account (email or phone, with an area code),
 * the purpose as a Usage, and the passwords, validation codes and device details that some usages
 * need. Three static factories fill in the account type, usage and account for changing an email
 * or a phone. The overload that takes a UniUserInfo also copies the user's area code. All other
 * fields are filled through setters afterwards. account, areaCode and export default to empty
 * strings and merge defaults to 0, while every other field stays null until set.
 */
package com.mm.android.unifiedapimodule.entity.user;

import com.lc.btl.lf.bean.DataInfo;

public class UniAccountUniversalInfo extends DataInfo {

    /**
     * Starts empty rather than null, so reading it before any setter runs gives an empty string;
     * areaCode and export follow the same rule, but the setters still accept null.
     */
    private String account = "";
    private AccountType accountType;
    private String cancelDeviceSn;
    private String cancelDevicesProductID;
    private String cancelDevicesType;
    private String areaCode = "";
    private String export  = "";
    private int merge = 0;
    private String originalPassword;
    private String password;
    private String setPasswordValideCode;
    private Usage usage;
    private String valideCode;


    /**
     * Builds an email-typed request for the given usage; areaCode keeps its empty default and the
     * address is stored exactly as passed, even if it is null.
     */
    public static UniAccountUniversalInfo createChangeEmailInfo(String newEmail, Usage usage) {
        UniAccountUniversalInfo accountUniversalInfo = new UniAccountUniversalInfo();
        accountUniversalInfo.setAccountType(AccountType.Email);
        accountUniversalInfo.setUsage(usage);
        accountUniversalInfo.setAccount(newEmail);
        return accountUniversalInfo;
    }

    /**
     * Phone variant that takes the raw number only, so areaCode stays empty, unlike the
     * UniUserInfo overload below.
     */
    public static UniAccountUniversalInfo createChangePhoneInfo(String newPhone, Usage usage) {
        UniAccountUniversalInfo accountUniversalInfo = new UniAccountUniversalInfo();
        accountUniversalInfo.setAccountType(AccountType.Phone);
        accountUniversalInfo.setUsage(usage);
        accountUniversalInfo.setAccount(newPhone);
        return accountUniversalInfo;
    }

    /**
     * Reads both values from the user, which must not be null. getPhone turns a null or empty
     * phone into an empty string, so account is never null here. areaCode is copied as stored and
     * can be null if the user's was set to null.
     */
    public static UniAccountUniversalInfo createChangePhoneInfo(UniUserInfo user, Usage usage) {
        UniAccountUniversalInfo accountUniversalInfo = new UniAccountUniversalInfo();
        accountUniversalInfo.setAccountType(AccountType.Phone);
        accountUniversalInfo.setUsage(usage);
        accountUniversalInfo.setAccount(user.getPhone());
        accountUniversalInfo.setAreaCode(user.getAreaCode());
        return accountUniversalInfo;
    }

    public String getAccount() {
        return account;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCancelDeviceSn() {
        return cancelDeviceSn;
    }

    public String getCancelDevicesProductID() {
        return cancelDevicesProductID;
    }

    public String getCancelDevicesType() {
        return cancelDevicesType;
    }

    public String getExport() {
        return export;
    }

    public int getMerge() {
        return merge;
    }

    public String getOriginalPassword() {
        return originalPassword;
    }

    public String getPassword() {
        return password;
    }

    public String getSetPasswordValideCode() {
        return setPasswordValideCode;
    }

    public Usage getUsage() {
        return usage;
    }

    public String getValideCode() {
        return valideCode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCancelDeviceSn(String cancelDeviceSn) {
        this.cancelDeviceSn = cancelDeviceSn;
    }

    public void setCancelDevicesProductID(String cancelDevicesProductID) {
        this.cancelDevicesProductID = cancelDevicesProductID;
    }

    public void setCancelDevicesType(String cancelDevicesType) {
        this.cancelDevicesType = cancelDevicesType;
    }

    public void setExport(String export) {
        this.export = export;
    }

    public void setMerge(int merge) {
        this.merge = merge;
    }

    public void setOriginalPassword(String originalPassword) {
        this.originalPassword = originalPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSetPasswordValideCode(String setPasswordValideCode) {
        this.setPasswordValideCode = setPasswordValideCode;
    }

    public void setUsage(Usage usage) {
        this.usage = usage;
    }

    public void setValideCode(String valideCode) {
        this.valideCode = valideCode;
    }

    /**
     * Each constant carries a lowercase string in the public type field, e.g. Phone.type is
     * "phone".
     */
    public enum AccountType {
        Email("email"),
        Phone("phone");

        public String type;

        private AccountType(String type) {
            this.type = type;
        }
    }

    /**
     * Third-party login kinds, each with a lowercase string in type. No field of this class holds
     * this enum.
     */
    public enum ThirdAccountType {
        Weixin("weixin"),
        Facebook("facebook");

        public String type;

        private ThirdAccountType(String type) {
            this.type = type;
        }
    }

    /**
     * Purpose of the request, taken directly from each factory's usage argument. These constants
     * carry no string field, unlike the other two enums.
     */
    public enum Usage {
        Register, // 注册
        ChangeAccount, // 修改帐号
        BindAccount, // 账号绑定
        UnBindAccount, // 解绑账号
        ResetPassword, // 运营后台修改密码
        GenerateSnapkey, // 生成scanid
        TransferDevices, // 设备转移
        AccountCancellation, // 注销帐号
        ExportAccountInfo, // 二维码账号信息
        CloudStorage, // 查询云存储信息
        DeviceCancel, // 注销设备
        ResetCustomPassword, // 帐密登录重置密码
        Login, //登录
        SetUserPassword, //设置用户密码
        SMSLogin, //短信验证码登录
        ObtainApSnapKey, //语音配网接口
        GrantingCredit //赠送免费短信服务
    }
}
