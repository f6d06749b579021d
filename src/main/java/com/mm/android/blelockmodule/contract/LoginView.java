/*
 * Extends MvpPresenter to enable or disable submitting and to report login success.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface LoginView extends MvpPresenter {
    void setSubmitEnabled(boolean enabled);

    void onLoginSuccess();
}
