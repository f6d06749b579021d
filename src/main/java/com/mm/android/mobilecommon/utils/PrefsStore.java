/*
 * Stores Java-serialized objects as Base64 strings in a named SharedPreferences file, through one
 * shared instance. init sets the file name and context and must run before any put or get, because
 * getPrefs reads appContext.
 */
package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class PrefsStore {
    private static String prefsName = "dh_data";
    private static Context appContext;

    private static class InstanceHolder {
        private static PrefsStore instance = new PrefsStore();
    }

    private SharedPreferences prefs;

    /**
     * Opens the file on first use and caches it; the name passed to init therefore takes effect
     * only if init runs before that first access, and a later init with another name keeps the
     * already-opened file.
     */
    private SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private PrefsStore() {
        prefs = null;
    }

    /**
     * Each call overwrites the static name and context but returns the same instance.
     */
    public static PrefsStore init(Context context, String name) {
        prefsName = name;
        appContext = context.getApplicationContext();
        return InstanceHolder.instance;
    }

    public void putObject(String key, Object var) {

        SharedPreferences prefs = getPrefs();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(var);
            String productBase64 = new String(Base64Utils.encode(baos.toByteArray()));
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(key, productBase64);
            // commit writes synchronously on the calling thread, so the value is on disk when
            // putObject returns.
            edit.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    public Object getObject(String key, Object df) {
        SharedPreferences prefs = getPrefs();
        // A missing or empty value returns df, as do stream and class-loading failures during
        // deserialization.
        String objectString = prefs.getString(key, "");
        if (TextUtils.isEmpty(objectString))
            return df;
        byte[] base64Bytes = Base64Utils.decode(objectString);
        InputStream inputStream = new ByteArrayInputStream(base64Bytes);
        try {
            ObjectInputStream ois = new ObjectInputStream(inputStream);
            return ois.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return df;
    }
}
