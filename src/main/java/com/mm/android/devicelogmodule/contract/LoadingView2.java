package com.mm.android.devicelogmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * View that can only show or hide a loading indicator.
 */
public interface LoadingView2 extends MvpView {

    void showLoading();

    void hideLoading();

    /**
     * The device still has to be initialised (the init presenter's final failure).
     */
    void hideLoading6();
}
