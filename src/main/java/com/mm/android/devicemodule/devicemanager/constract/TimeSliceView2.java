package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.List;

/**
 * Time slice view that can show and refresh the slices.
 */
public interface TimeSliceView2 extends MvpView {
    void showTimeSlices(List<TimeSlice> timeSlices);
    void refreshTimeSlices();
}
