package com.mm.android.mobilecommon.utils;

import android.os.Build;

/**
 * Location permission rules that depend on the Android version.
 */
public final class LocationPermissionUtils {

    private LocationPermissionUtils() {
    }

    /**
     * True from Android 10 on, where location used while the app is in the background needs the
     * separate "allow all the time" permission.
     */
    public static boolean needBackgroundLocation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
