/*
 * Observer that shows one record's detail from a type code, JSON text, alarm id and list item.
 */
package com.mm.android.robot.contract;

import com.lc.stl.mvp.MvpObserver;
import com.mm.android.robot.model.CleanRecordListItem;

public interface CleanRecordDetailView extends MvpObserver {

    void showRecordDetail(int type, String json, String alarmId, CleanRecordListItem item);
}
