/*
 * MVP view for a UseRecordInfo list that shows records or an empty state and toggles refresh and
 * load-more indicators.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.blelockmodule.entity.bleEntity.UseRecordInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

public interface UseRecordView extends MvpView {
    void showUseRecords(List<UseRecordInfo> list);
    void showEmptyRecords();
    void setRefreshing(boolean refreshing);
    void setLoadMore(boolean loadMore);
}
