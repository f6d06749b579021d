/*
 * Observer for a statistics detail screen that switches tabs and shows or hides summary, detail
 * and empty states.
 */
package com.mm.android.robot.contract;

import com.lc.stl.mvp.MvpObserver;

public interface StatisticsDetailView extends MvpObserver {
    void finishPage();

    void showDetail();

    void hideSummary();

    void setTabIndex(int index);

    void showSummary();

    void showEmpty();
}
