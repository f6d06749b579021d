/*
 * Holds one public, mutable static string, "device_cover_update", shared app-wide.
 */
package com.mm.android.easy4ip.support;

public class AppConstants {
    public static String deviceCoverUpdateAction = "device_cover_update";
}
