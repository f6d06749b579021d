/*
 * MVP view for one lock: name, battery level, a progress indicator to show and hide, and save and
 * delete hooks.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface LockDetailView extends MvpView {
    void showLockName(String name);

    void setBatteryLevel(int level);

    void showProgress();

    void onSave();

    void onDelete();

    void hideProgress();
}
