package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A period in which a snapshot (temporary) key is effective: a weekday name and a begin/end time
 * in the form "THHmmss".
 */
public class SnapKeyEffectPeriod extends DataInfo {
    private String period;
    private String beginTime;
    private String endTime;

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
