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

    @Override
    public TimeSlice clone() throws CloneNotSupportedException {
        return (TimeSlice) super.clone();
    }
}
