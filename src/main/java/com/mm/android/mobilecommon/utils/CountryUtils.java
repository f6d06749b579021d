package com.mm.android.mobilecommon.utils;

/**
 * Rules that depend on the account's country code (ISO 3166 two letters, such as "CN").
 */
public class CountryUtils {

    /** True for mainland China, "CN" in any case. */
    public static boolean isMainLandCountry(String country) {
        return "CN".equalsIgnoreCase(country);
    }
}
