/*
 * MVP view that shows a lock's bind details (mac, name, sn, isStdLock flag) and exposes its
 * hosting Activity.
 */
package com.mm.android.blelockmodule.contract;

import android.app.Activity;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface BleLockView extends MvpView {
    void showBindInfo(String mac, String name, String sn, boolean isStdLock);

    Activity getActivity();
}
