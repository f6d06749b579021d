/*
 * View contract with one call that shows a list of clean records.
 */
package com.mm.android.robot.contract;

import com.lc.stl.mvp.MvpView;
import com.mm.android.robot.model.CleanRecordListItem;

import java.util.List;

public interface CleanRecordListView extends MvpView {
    void showRecords(List<CleanRecordListItem> recordList);
}
