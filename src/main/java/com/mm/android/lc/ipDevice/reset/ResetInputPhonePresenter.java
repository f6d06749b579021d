package com.mm.android.lc.ipDevice.reset;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Presenter of the reset page (reset code and new password).
 */
public interface ResetInputPhonePresenter extends MvpPresenter {
    /** Asks for the reset code again. */
    void submitResetCode();

    /** Resets the device password with the reset code. */
    void verifyPhone(String code, String password, String confirmPassword);

    void updateVerifyMode();
}
