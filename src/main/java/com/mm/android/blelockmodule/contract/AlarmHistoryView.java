/*
 * MVP view for an AlarmDetailInfo list that shows entries or an empty state and toggles refresh
 * and load-more indicators.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.blelockmodule.entity.bleEntity.AlarmDetailInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

public interface AlarmHistoryView extends MvpView {
    void showAlarms(List<AlarmDetailInfo> list);

    void showEmptyAlarms();

    void setRefreshing(boolean refreshing);

    void setLoadMore(boolean loadMore);
}
