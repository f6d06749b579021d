/*
 * One usage record: auth type, user type, number, user name and a long time, set and read through
 * plain accessors and listed inside BleUseRecordInfo. toString prints every field for logging.
 */
package com.mm.android.blelockmodule.entity.bleEntity;

import com.lc.btl.lf.bean.DataInfo;

public class UseRecordInfo extends DataInfo {
    private int authType;
    private int userType;
    private int number;
    private String userName;
    /**
     * Stays 0 until setTime is called; no unit conversion happens here.
     */
    private long time;

    public int getAuthType() {
        return authType;
    }

    public int getNumber() {
        return number;
    }

    public long getTime() {
        return time;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        // time prints between single quotes like a string although it is a long, and a null
        // userName prints as 'null'.
        return "UseRecordInfo{" +
                "authType=" + authType +
                ", userType=" + userType +
                ", number=" + number +
                ", userName='" + userName + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
