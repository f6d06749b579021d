package com.mm.android.lc.ipDevice.reset;

import androidx.fragment.app.Fragment;

import com.company.NetSDK.NET_OUT_DESCRIPTION_FOR_RESET_PWD;
import com.mm.android.lc.ipDevice.R;

/**
 * Opens the pages of a device password reset over the current one in the host's R.id.content.
 */
public final class ResetNavigator {

    private ResetNavigator() {
    }

    /**
     * Starts a reset from the device's reset description: with a reserved phone the reset code is
     * offered by SMS (1001), else by the reserved mail (2002); with neither the device cannot be
     * reset from the app (2001).
     */
    public static void startResetPassword(Fragment from, String mac, byte initStatus, byte resetWay,
                                          NET_OUT_DESCRIPTION_FOR_RESET_PWD description, boolean retry) {
        ResetPwdInfo info = toInfo(mac, initStatus, resetWay, description);
        if (!info.getPhoneNumber().isEmpty()) {
            showTipWithInfo(from, 1001, info);
        } else if (!info.getMail().isEmpty()) {
            showTipWithInfo(from, 2002, info);
        } else {
            showTipWithInfo(from, 2001, info);
        }
    }

    /** The device and what its reset description says. */
    static ResetPwdInfo toInfo(String mac, byte initStatus, byte resetWay, NET_OUT_DESCRIPTION_FOR_RESET_PWD description) {
        String phone = text(description.szCellPhone);
        String mail = text(description.szMailAddr);
        String qrCode = new String(description.pQrCode, 0, Math.min(description.nQrCodeLenRet, description.pQrCode.length)).trim();
        return new ResetPwdInfo(mac, initStatus, resetWay, qrCode, phone, mail);
    }

    /** A reset the device refused (1104 no app reset, 1105 no reserved phone, 1106 web only). */
    public static void handleResetError(Fragment from, int code) {
        showTipWithInfo(from, code, null);
    }

    /** The result/tip page for this code. */
    public static void showTipWithInfo(Fragment from, int code, ResetPwdInfo info) {
        open(from, ResetTipFragment.newInstance(code, info, null));
    }

    /** The result page for this code. */
    public static void showTip(Fragment from, int code) {
        showTipWithInfo(from, code, null);
    }

    /** The result page for this code with the server's message. */
    public static void showTipWithText(Fragment from, int code, String message) {
        open(from, ResetTipFragment.newInstance(code, null, message));
    }

    /** The page for the security code and the new password, after the code was sent to phoneNumber. */
    public static void openResetPwdPage(Fragment from, String phoneNumber, boolean hasPhoneNumber, ResetPwdInfo info) {
        open(from, ResetPwdFragment.newInstance(phoneNumber, hasPhoneNumber, info));
    }

    /** The page that asks the (rebooted) device for its reset description again. */
    public static void openResetDescPage(Fragment from, ResetPwdInfo info) {
        open(from, ResetGetDescFragment.newInstance(info));
    }

    /** The second line of a failed reset's page: a wrong security code, else try again. */
    public static int getErrorTipResId(int code) {
        return code == 1018 ? R.string.device_pwd_reset_error_tip_input_safecode : R.string.device_pwd_reset_error_tip_try_again;
    }

    private static void open(Fragment from, Fragment next) {
        from.getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left, R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out)
                .add(R.id.content, next, next.getClass().getSimpleName())
                .addToBackStack(null).commitAllowingStateLoss();
    }

    private static String text(byte[] buffer) {
        int end = 0;
        while (end < buffer.length && buffer[end] != 0) {
            end++;
        }
        return new String(buffer, 0, end).trim();
    }
}
