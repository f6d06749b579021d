package com.mm.android.lc.ipDevice.reset;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Presenter calls the description step uses to load text, advance and cancel.
 */
public interface ResetGetDescPresenter extends MvpPresenter {
    void loadResetDescription();

    void onNextStep();

    void onCancel();
}
