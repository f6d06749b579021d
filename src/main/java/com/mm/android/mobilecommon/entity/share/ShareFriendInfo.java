/*
 * Plain data holder for one friend a device is shared with. It keeps the friend's account, user
 * id, nickname, icon, alias, share time, a shared-function code, an operation tag, and the account
 * hash, status and active time. Each field has a getter and setter that store values as given,
 * with no checks or defaults beyond Java's null and zero.
 */
package com.mm.android.mobilecommon.entity.share;

import com.lc.btl.lf.bean.DataInfo;

public class ShareFriendInfo extends DataInfo {

    /**
     * Kind of change an entry describes; the opreation field stays null until setOpreation is
     * called.
     */
    public enum Opreation{
        delete,add,update
    }

    private String userIcon;
    private String userId;
    private String account;
    private String nickName;
    private String friendAlias;
    private String shareTime;
    /**
     * Shared-function code kept as a raw int; toString prints the number and no meaning is mapped
     * here.
     */
    private int function;
    private Opreation opreation;
    private String accountHash;
    private String accountStatus;
    private long activeTime;

    public String getAccount() {
        return account;
    }

    public String getAccountHash() {
        return accountHash;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public String getFriendAlias() {
        return friendAlias;
    }

    public int getFunction() {
        return function;
    }

    public String getNickName() {
        return nickName;
    }

    public Opreation getOpreation() {
        return opreation;
    }

    public String getShareTime() {
        return shareTime;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountHash(String accountHash) {
        this.accountHash = accountHash;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public void setFriendAlias(String friendAlias) {
        this.friendAlias = friendAlias;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpreation(Opreation opreation) {
        this.opreation = opreation;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Builds a multi-line summary with Chinese labels; opreation, accountHash, accountStatus
        // and activeTime are left out, and null string fields print as "null".
        return "设备共享好友信息：" + "\n" +
                "用户名： " + account + "\n" +
                "用户id： " + userId + "\n" +
                "昵称： " + nickName + "\n" +
                "头像： " + userIcon + "\n" +
                "备注名: " + friendAlias + "\n" +
                "分享时间: " + shareTime + "\n" +
                "分享的功能: " + function;
    }


}
