/*
 * Calls a clean record screen accepts; getContainer hands back a ViewGroup from the screen, and
 * setRecordAdapter takes one CleanRecordItem.
 */
package com.mm.android.robot.contract;

import android.view.ViewGroup;

import com.lc.stl.mvp.MvpView;
import com.mm.android.robot.adapter.clean.CleanRecordItem;

public interface CleanRecordAdapterView extends MvpView {

    void hideEmptyView();

    void clearRecords();

    ViewGroup getContainer();

    void setRecordAdapter(CleanRecordItem item);

    void notifyRecordChanged();
}
