package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Presenter of the lock rename screen: it is handed the name the user saves (showError is the
 * entry the screen calls with that name).
 */
public interface ModifyNamePresenter extends MvpPresenter {
    void showError(String name);
}
