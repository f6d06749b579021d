/*
 * MVP view for a BleUserSlotInfo list that shows entries or an empty state and toggles refresh and
 * load-more indicators.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.blelockmodule.entity.bleEntity.BleUserSlotInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

public interface PasswordListView extends MvpView {
    void showPasswords(List<BleUserSlotInfo> list);
    void showEmptyPasswords();
    void setRefreshing(boolean refreshing);
    void setLoadMore(boolean loadMore);
}
