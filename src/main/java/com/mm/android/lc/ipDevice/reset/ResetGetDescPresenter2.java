package com.mm.android.lc.ipDevice.reset;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Presenter of the phone number page: updateVerifyMode when it opens, submitResetCode on submit.
 */
public interface ResetGetDescPresenter2 extends MvpPresenter {
    void updateVerifyMode();

    void submitResetCode();
}
