package com.lc.video.videolib.utils;

import android.util.Log;

/** Logger of the video clip library, on android.util.Log. */
public final class LogUtil {
    private static final String TAG = "VideoLib";

    private LogUtil() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
