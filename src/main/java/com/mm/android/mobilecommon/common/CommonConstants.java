package com.mm.android.mobilecommon.common;

/**
 * Constants and counters shared across the app's modules.
 */
public class CommonConstants {

    /** Counter mixed into generated request ids, so ids made in the same millisecond differ. */
    public static int requestCode = 0;

    /** Prefix of the per-device keys under which P2P info is stored ("prefix$serial"). */
    public static final String keyPrefix = "DevP2PInfo";

    /** Key suffix (after the server time) under which the family the user selected is stored. */
    public static final String localSelectFamilityInfo = "localSelectFamilityInfo";

    /** Key suffix (after the server time) under which the account's default family is stored. */
    public static final String localDefaultFamilityInfo = "localDefaultFamilityInfo";
}
