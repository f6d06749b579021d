package com.mm.android.devicemodule.devicemanager.constract;

/**
 * Presenter of the workday and weekend time slice lists (work period mode).
 */
public interface ChannelSettingView extends ScheduleDataView {

    void deleteTimeSlice(boolean isWeekDay, int pos);

    void editTimeSlice(boolean isWeekDay, int pos);

    /**
     * Starts adding a slice; "TIME_VALIDITY_MAX" when the list is full.
     */
    String addTimeSlice(boolean isWeekDay);
}
