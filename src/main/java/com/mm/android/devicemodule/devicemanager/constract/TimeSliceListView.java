/*
 * PeriodTimeView that also shows a list of time slices.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.List;

public interface TimeSliceListView extends PeriodTimeView{
    void showTimeSlices(List<TimeSlice> timeSlices);
}
