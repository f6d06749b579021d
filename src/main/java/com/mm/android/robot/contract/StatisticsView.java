/*
 * Observer for a statistics screen: loading and empty states, tab index, refresh, and showing one
 * StatisticBean with its statistic type code.
 */
package com.mm.android.robot.contract;

import com.zalrerix.base_library.bean.StatisticBean;
import com.lc.stl.mvp.MvpObserver;

public interface StatisticsView extends MvpObserver {
    void finishPage();

    void hideLoading();

    void showLoading();

    void setTabIndex(int index);

    void refreshStatistics();

    void showEmpty();

    void showStatistic(int statisticType, StatisticBean statisticBean);
}
