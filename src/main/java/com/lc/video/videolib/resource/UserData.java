/*
 * Keeps one flag in a private SharedPreferences file, reached through a single process-wide
 * instance built from the application context. setResourceReady writes with apply, so the
 * in-memory value changes at once while the disk write finishes later, and isResourceReady returns
 * false until the flag has been written.
 */
package com.lc.video.videolib.resource;

import android.content.Context;
import android.content.SharedPreferences;

/** The video clip library's kept flags: whether its local resources have been unpacked. */
public final class UserData {
    private static final String PREFS = "video_lib_user_data";
    private static final String KEY_RESOURCE_READY = "resource_ready";
    private static UserData instance;

    private final SharedPreferences preferences;

    private UserData(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized UserData getInstance(Context context) {
        if (instance == null) {
            instance = new UserData(context);
        }
        return instance;
    }

    public boolean isResourceReady() {
        return preferences.getBoolean(KEY_RESOURCE_READY, false);
    }

    public void setResourceReady(boolean ready) {
        preferences.edit().putBoolean(KEY_RESOURCE_READY, ready).apply();
    }
}
