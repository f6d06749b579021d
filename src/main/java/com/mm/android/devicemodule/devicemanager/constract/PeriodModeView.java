/*
 * Presenter contract that stores a list of time slices and derives a PeriodSettingMode from a
 * given list.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant.PeriodSettingMode;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.List;

public interface PeriodModeView extends MvpPresenter {

    void setTimeSlices(List<TimeSlice> timeSlices);

    /**
     * Takes the slices as an argument, so the mode can be computed for any list, not only the
     * stored one.
     */
    PeriodSettingMode getPeriodSettingMode(List<TimeSlice> timeSlices);

}
