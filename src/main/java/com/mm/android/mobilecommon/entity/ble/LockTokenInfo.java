package com.mm.android.mobilecommon.entity.ble;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Token of a Bluetooth lock fetched from the server, with the server time of the answer; the token
 * holds the lock's encrypted secret key.
 */
public class LockTokenInfo extends DataInfo {
    private String token;
    private String time;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
