package com.mm.android.lc.ipDevice.reset;

import android.os.Handler;

import com.mm.android.mobilecommon.base.mvp.Releasable;

public interface ResetPwdApi extends Releasable {

    /**
     * Sets whether the reset also sets a reserved phone.
     */
    void setResetPhone(boolean set);

    /**
     * Results are delivered through the given Handler, not as return values.
     */
    void requestResetPwd(ResetPwdInfo deviceInfo, String phoneType, String captcha, boolean shouldSend, String password, Handler handler);

    void sendSmsCode(String phoneType, byte smsCodeType, Handler handler);

    /**
     * Hands the device's reset QR code to the reset service, which texts a security code to the
     * phone (the device's reserved one when phone is empty).
     */
    void verifyResetCode(String qrCode, String phone, Handler handler);

    /**
     * Checks the code and sets the password in one call.
     */
    void checkVerifyCode(String captcha, String password, Handler handler);
}
