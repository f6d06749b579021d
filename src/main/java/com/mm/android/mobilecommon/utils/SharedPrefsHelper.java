package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.common.context.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * String values in a named SharedPreferences file of the app; one helper per file name.
 */
public class SharedPrefsHelper {
    private static final Map<String, SharedPrefsHelper> INSTANCES = new HashMap<>();

    private final String name;

    private SharedPrefsHelper(String name) {
        this.name = name;
    }

    public static synchronized SharedPrefsHelper getInstance(String name) {
        SharedPrefsHelper helper = INSTANCES.get(name);
        if (helper == null) {
            helper = new SharedPrefsHelper(name);
            INSTANCES.put(name, helper);
        }
        return helper;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /** Removes every value of this file. */
    public void clear() {
        prefs().edit().clear().apply();
    }
}
