package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A time slice of a device schedule (plan, cruise).
 */
public class TimeSlice extends DataInfo {

    @Override
    public TimeSlice clone() throws CloneNotSupportedException {
        return (TimeSlice) super.clone();
    }
}
