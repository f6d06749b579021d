/*
 * Pairs the verify outcome with an access token, set and read with no checks; valid reads false
 * and accessToken null until set.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Result of verifying a device's encryption key.
 */
public class VerifyEncryptInfo extends DataInfo {
    private String accessToken;
    private boolean valid;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isValid() {
        return valid;
    }
}
