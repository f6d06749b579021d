/*
 * Callback contract through which alarm record code reports delete, loading, edit, paging and
 * select-all state changes.
 */
package com.mm.android.iot_play_module.alarmrecord.adapter;

public interface AlarmRecordListener {

    void onDeleteStateChanged(boolean isDelete);

    void onLoadingChanged(boolean loading);

    void onEditStateChanged(boolean isEditable);

    void onPageChanged(int pageCount, int pageIndex);

    void onSelectAllChanged(boolean selectAll);
}
