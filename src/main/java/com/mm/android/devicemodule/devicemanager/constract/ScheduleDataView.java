/*
 * Presenter contract for schedule data; PeriodView2 extends it.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import android.os.Bundle;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.List;

public interface ScheduleDataView extends MvpPresenter{

    /**
     * Android passes a null Bundle when the page is first created.
     */
    void restoreScheduleState(Bundle savedInstanceState);

    List<TimeSlice> getTimeSlices();

    /**
     * Turns start and end hours and minutes into a single string.
     */
    String formatTime(int hourStart, int minuteStart, int hourEnd, int minuteEnd);

    boolean isScheduleValid();
}
