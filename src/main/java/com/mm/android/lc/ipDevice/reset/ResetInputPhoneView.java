package com.mm.android.lc.ipDevice.reset;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * The reset page: reset code and new password.
 */
public interface ResetInputPhoneView extends MvpView {
    /** Says which (masked) number the reset code went to. */
    void showInputHint(String phoneNumber);

    /** Opens the result page for this code with the server's message. */
    void showTipWithText(int textId, String errMsg);

    /** Opens the result page of the reset (3001 done, else the failure's code). */
    void setResetStep(int type);

    /** A reset code went out: the resend countdown starts. */
    void showPhoneNumberEmpty();
}
