/*
 * Holds one effective period of a key, with a Period value and begin and end times as text, and
 * copies itself through clone.
 */
package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A period in which a device key is effective.
 */
public class EffectPeriod extends DataInfo {
    private Period period;
    private String beginTime;
    private String endTime;

    public Period getPeriod() {
        return period;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Field-by-field copy from Object.clone: the copy shares the same Period object and strings,
     * and the narrowed return type spares callers a cast.
     */
    @Override
    public EffectPeriod clone() throws CloneNotSupportedException {
        return (EffectPeriod) super.clone();
    }
}
