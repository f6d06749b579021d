package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.inteligentscene.constant2.InterfaceConstant$Period;

/**
 * Presenter of the custom period mode: each day of the week has its own time slices, and one day
 * at a time is being edited.
 */
public interface CustomPeriodView extends ScheduleDataView {

    /**
     * Removes the slice at position from the day being edited.
     */
    void setPeriodMode(int position);

    /**
     * Starts adding a slice to the day being edited; "TIME_VALIDITY_MAX" when that day is full.
     */
    String getPeriodText();

    /**
     * Starts editing the slice at position of the day being edited.
     */
    void setPeriodIndex(int position);

    /**
     * Makes period the day being edited.
     */
    void setPeriod(InterfaceConstant$Period period);
}
