package com.mm.android.lc.ipDevice.reset;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * The page that asks the device (after its reboot) for its reset description again while a
 * countdown runs.
 */
public interface ResetPwdView extends MvpView {
    /** The device answered: the reset goes on with its new description. */
    void showInputPhoneNumberPage(ResetPwdInfo pwdInfo);

    void pauseCountDown();

    /** The countdown ran out without an answer. */
    void showTip();
}
