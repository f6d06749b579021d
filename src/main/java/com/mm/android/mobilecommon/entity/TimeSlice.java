package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A time slice of a device schedule (plan, cruise).
 */
public class TimeSlice extends DataInfo {
    private String period;
    private String beginTime;
    private String endTime;

    public TimeSlice(String period, String beginTime, String endTime) {
        this.period = period;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public String getPeriod() {
        return period;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /** A copy of this slice (DataInfo is Cloneable, so the copy cannot fail). */
    @Override
    public TimeSlice clone() {
        try {
            return (TimeSlice) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
