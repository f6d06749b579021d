package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.List;

/**
 * Time slice view that shows the saved slices and can close.
 */
public interface TimeSliceView2 extends MvpView {
    void showTimeSlices(List<TimeSlice> timeSlices);
    void finishView();
}
