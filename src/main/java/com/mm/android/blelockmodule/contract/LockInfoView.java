/*
 * MVP view that renders a LockBean's info and status separately, shows or hides a loading view,
 * and reacts to load failure.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.ble.LockBean;

public interface LockInfoView extends MvpView {
    void showLockInfo(LockBean bean);

    void showLockStatus(LockBean bean);

    void showLoadingView();

    void hideLoadingView();

    void onLoadFailed();
}
