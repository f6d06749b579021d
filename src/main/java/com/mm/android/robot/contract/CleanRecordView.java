/*
 * Observer for the record screen: it refreshes records and returns the selected ones as a mutable
 * ArrayList.
 */
package com.mm.android.robot.contract;

import com.lc.stl.mvp.MvpObserver;
import com.mm.android.robot.model.CleanRecordListItem;

import java.util.ArrayList;

public interface CleanRecordView extends MvpObserver {

    /**
     * 刷新清扫记录
     */
    void refreshRecords();

    /**
     * 获取清扫记录列表
     */
    ArrayList<CleanRecordListItem> getSelectedRecords();

}
