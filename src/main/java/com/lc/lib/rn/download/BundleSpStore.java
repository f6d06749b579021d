/*
 * Thin wrappers over the "bundlePath" SharedPreferences file, which BundleManager uses for script
 * paths and unpack flags. Each method tolerates a null context by doing nothing or returning a
 * fixed value.
 */
package com.lc.lib.rn.download;

import android.content.Context;
import android.content.SharedPreferences;

public class BundleSpStore {

    private static String prefsName = "bundlePath";

    public static boolean getBoolean3(String key, boolean defaultValue, Context context) {

        if (context == null) {
            // Returns false here even when defaultValue is true.
            return false;
        }

        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }

    public static String getString3(String key, Context context) {

        if (context == null) {
            return "";
        }

        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A missing key reads as an empty string, which callers test with TextUtils.isEmpty.
        return prefs.getString(key, "");
    }

    public static void putBoolean(String key, boolean value, Context context) {

        if (context == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // apply writes to disk asynchronously, but later reads in this process already see the new
        // value.
        editor.apply();
    }

    public static void putString(String key, String value, Context context) {

        if (context == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // Same asynchronous apply as putBoolean, so a following getString3 sees the path at once.
        editor.apply();
    }

    public static void remove(String key, Context context) {

        if (context == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        // Same asynchronous apply as the setters.
        editor.apply();
    }
}
