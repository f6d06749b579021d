/*
 * MVP view that shows a list of LockBean entries and toggles its refresh indicator.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.ble.LockBean;

import java.util.List;

public interface LockListView extends MvpView {
    void setRefreshing(boolean refreshing);

    void showLocks(List<LockBean> data);
}
