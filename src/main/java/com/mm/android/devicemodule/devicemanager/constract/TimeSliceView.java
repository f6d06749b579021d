package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.List;

/**
 * Time slice view that can show either the full list or a subset.
 */
public interface TimeSliceView extends PeriodTimeView {
    void showAllTimeSlices(List<TimeSlice> allTimeSliceList);
    void showTimeSlices(List<TimeSlice> timeSliceList);
}
