/*
 * Mutable holder of a cellular device's SIM settings: APN, authentication mode, number, user name
 * and password. All are plain strings read and written as given, with no format checks.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * SIM card information of a cellular device.
 */
public class SIMInfo extends DataInfo {
    private String apn;
    /**
     * Mode text kept as given; its allowed values are not defined here.
     */
    private String authMode;
    private String number;
    private String userName;
    /**
     * Held as an ordinary String and returned by getUserPW exactly as stored.
     */
    private String userPW;

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getAuthMode() {
        return authMode;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPW() {
        return userPW;
    }

    public void setUserPW(String userPW) {
        this.userPW = userPW;
    }
}
