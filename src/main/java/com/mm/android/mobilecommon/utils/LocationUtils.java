package com.mm.android.mobilecommon.utils;

import android.os.Build;

/**
 * Device and location helpers.
 */
public class LocationUtils {

    /**
     * True where the system no longer hands apps the hardware MAC address (Android 10 and later),
     * so callers leave it out instead of reading a placeholder.
     */
    public static boolean isRestricted() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
