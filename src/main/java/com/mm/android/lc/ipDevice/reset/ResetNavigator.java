package com.mm.android.lc.ipDevice.reset;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.company.NetSDK.NET_OUT_DESCRIPTION_FOR_RESET_PWD;
import com.mm.android.lc.ipDevice.R;
import com.mm.android.mobilecommon.common.CommonConstants;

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
        String phone = text(description.szCellPhone);
        String mail = text(description.szMailAddr);
        String qrCode = new String(description.pQrCode, 0, Math.min(description.nQrCodeLenRet, description.pQrCode.length)).trim();
        ResetPwdInfo info = new ResetPwdInfo(mac, initStatus, resetWay, qrCode, phone, mail);
        if (!phone.isEmpty()) {
            showTipWithInfo(from, 1001, info);
        } else if (!mail.isEmpty()) {
            showTipWithInfo(from, 2002, info);
        } else {
            showTipWithInfo(from, 2001, info);
        }
    }

    /** A reset the device refused (1104 no app reset, 1105 no reserved phone, 1106 web only). */
    public static void handleResetError(Fragment from, int code) {
        showTipWithInfo(from, code, null);
    }

    /** The result/tip page for this code. */
    public static void showTipWithInfo(Fragment from, int code, ResetPwdInfo info) {
        Bundle args = new Bundle();
        args.putInt(CommonConstants.resetDevicePwdCodeParam, code);
        if (info != null) {
            args.putSerializable("RESET_DEVICE_PWD_INFO_PARAM", info);
        }
        // By class name: the reset pages are not built yet.
        open(from, "com.mm.android.lc.ipDevice.reset.ResetTipFragment", args);
    }

    private static void open(Fragment from, String page, Bundle args) {
        Fragment next = Fragment.instantiate(from.getActivity(), page, args);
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
