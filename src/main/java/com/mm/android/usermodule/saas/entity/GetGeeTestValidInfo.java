/*
 * Data holder for three strings, gtServerStatus, gt and challenge, read and written through plain
 * accessors.
 */
package com.mm.android.usermodule.saas.entity;

import com.lc.btl.lf.bean.DataInfo;

public class GetGeeTestValidInfo extends DataInfo {
    /**
     * Each field starts as an empty string, so the getters return non-null unless a setter was
     * given null.
     */
    private String gtServerStatus = "";
    private String gt = "";
    private String challenge = "";

    public GetGeeTestValidInfo() {

    }

    public String getChallenge() {
        return challenge;
    }

    public String getGt() {
        return gt;
    }

    public String getGtServerStatus() {
        return gtServerStatus;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public void setGtServerStatus(String gtServerStatus) {
        this.gtServerStatus = gtServerStatus;
    }
}
