/*
 * MVP view for a setup flow with welcome and next-step screens, named errors, finish and retry.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface LockSetupView extends MvpView {
    void showWelcome();
    void showNextStep();
    void showErrorMessage(String errorName);
    void onFinish();
    void onRetry();
}
