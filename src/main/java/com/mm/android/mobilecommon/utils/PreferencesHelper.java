package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags kept in the app's default preferences file (shown/read marks of pages and guides).
 */
public class PreferencesHelper {
    private static final String FILE_NAME = "mobile_common_preferences";
    private static PreferencesHelper instance;

    private final SharedPreferences prefs;

    private PreferencesHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesHelper(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
