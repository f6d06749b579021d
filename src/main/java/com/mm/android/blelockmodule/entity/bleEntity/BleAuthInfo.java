package com.mm.android.blelockmodule.entity.bleEntity;

/**
 * Plain holder for an auth type and a user count, each filled through a setter.
 */
public class BleAuthInfo {
    private int authType;
    private int userCount;

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }
}
