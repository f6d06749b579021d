package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.List;

/**
 * Time slice view with a workday list and a weekend list.
 */
public interface TimeSliceView extends PeriodTimeView {
    void showWeekdaySlices(List<TimeSlice> weekdaySlices);
    void showWeekendSlices(List<TimeSlice> weekendSlices);
}
