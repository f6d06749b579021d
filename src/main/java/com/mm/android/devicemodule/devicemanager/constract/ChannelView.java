package com.mm.android.devicemodule.devicemanager.constract;

/**
 * Presenter of one shared list of time slices (common period mode).
 */
public interface ChannelView extends ScheduleDataView {

    void selectSlice(int position);

    /**
     * Starts adding a slice; "TIME_VALIDITY_MAX" when the list is full.
     */
    String checkSliceLimit();

    void removeSlice(int position);
}
