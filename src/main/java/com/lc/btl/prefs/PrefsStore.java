/*
 * Wraps the MMKV store with the given ID behind the SharedPreferences interface. Primitives are
 * stored natively, and other objects are stored as JSON text that getObject parses back with a
 * Type. Every read and write goes through getPrefs, and each write is committed with apply.
 */
package com.lc.btl.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lc.btl.util.JsonHelper;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;

public class PrefsStore {

    private SharedPreferences prefs;

    private PrefsStore(Context context, String name) {
        prefs = MMKV.mmkvWithID(name);
    }

    public static PrefsStore open(Context context, String name) {
        return new PrefsStore(context, name);
    }

    /**
     * Returns null both for a missing key and for a stored empty string. Otherwise JsonHelper
     * parses the text with the given Type, so a generic value such as a list needs a full
     * parameterized Type.
     */
    public <T> T getObject(String key, Type type) {
        String txt = getPrefs().getString(key, null);
        if (TextUtils.isEmpty(txt)) {

            return null;
        }
        return JsonHelper.fromJson(txt, type);
    }

    public boolean getBoolean2(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public long getLong2(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * A missing key yields "" rather than null, so callers cannot tell an absent key from a stored
     * empty string.
     */
    public String getString2(String key) {
        return getPrefs().getString(key, "");
    }


    /**
     * A null value is ignored and leaves any existing entry as it was. String, Long, Integer,
     * Boolean and Float are stored natively, in that order of checks. Any other type, such as a
     * Double or a list, is stored as JSON text, which getObject can read back.
     */
    public <T> void putValue(String key, T value) {
        if (value == null) {
            return;
        }
        SharedPreferences.Editor edit = getPrefs().edit();
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else {
            edit.putString(key, JsonHelper.toJson(value));
        }
        edit.apply();
    }

    /**
     * Unlike putValue, this always writes JSON, even for a String or a number.
     */
    public void putObject(String key, Object value) {
        getPrefs().edit().putString(key, JsonHelper.toJson(value)).apply();
    }

    public void putBoolean2(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public void putLong2(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public void putString2(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }
}
