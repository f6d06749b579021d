package com.mm.android.usermodule.saas.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Result of a captcha (GeeTest) check: the token the server hands out for the next step.
 * Filled from the reply data by JSON conversion.
 */
public class CheckGeeTestValidInfo extends DataInfo {

    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "CheckGeeTestValidInfo{token='" + token + "'}";
    }
}
