package com.mm.android.blelockmodule.errortip;

import com.mm.android.blelockmodule.R;

/**
 * Text shown for the error code of a failed Bluetooth lock step.
 */
public class ErrorTipResolver {

    /** Code of a lock that is already bound to another account (see BleDataResolver.parseErrorCode). */
    private static final int CODE_BOUND = 2;

    public static int getErrorTip(int code) {
        if (code == CODE_BOUND) {
            return R.string.ble_lock_common_connect_bind_error;
        }
        return R.string.ble_lock_common_connect_error;
    }
}
