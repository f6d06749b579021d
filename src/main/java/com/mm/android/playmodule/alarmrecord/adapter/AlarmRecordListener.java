/*
 * Callbacks that report select-all, playback, editing and refresh state, plus page changes with a
 * position and year.
 */
package com.mm.android.playmodule.alarmrecord.adapter;

public interface AlarmRecordListener {
    void setSelectAll(boolean isAll);

    void setPlaying(boolean isPlaying);

    void setEditable(boolean isEditable);

    void setRefreshing(boolean isRefreshing);

    void onPageChanged(int position, int year);
}
