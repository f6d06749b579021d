package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A chime related to a doorbell.
 */
public class RelateChimeInfo extends DataInfo {
    private String doorbellId;

    public void setDoorbellId(String doorbellId) {
        this.doorbellId = doorbellId;
    }
}
