package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * Password page view for tips, errors, result and lock state.
 */
public interface PasswordView extends MvpView{

    void setTipText(String text);
    void setErrorText(String text);
    void showSuccess();
    void showFailed();
    void clearInput();
    void resetViews();
    /**
     * Shown when input is locked.
     */
    void showLocked();
    void finishPage();
}
