package com.mm.android.mobilecommon.common;

/**
 * Constants and counters shared across the app's modules.
 */
public class CommonConstants {

    /** Counter mixed into generated request ids, so ids made in the same millisecond differ. */
    public static int requestCode = 0;
}
