package com.mm.android.lc.ipDevice.reset;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * The page where a new reserved phone number is typed in for a device password reset.
 */
public interface ResetGetDescView extends MvpView {
    /** Whether the reset code goes out by SMS (the device has a reserved phone). */
    void setPhoneVerifyMode(boolean useSMSVerify);

    /** The reset code was sent; the reset page opens. */
    void onQrCodeLoaded(String phoneNumber, boolean hasPhoneNumber, ResetPwdInfo resetInfo);

    String getPhoneNumber();

    /** Whether the typed number is also kept on the device as its reserved phone. */
    boolean hasPhoneNumber();

    /** Opens the result page for this code with the server's message. */
    void showTipWithText(int titleRes, String message);
}
