// Stand-in for the video-editor SDK's logger DLog (com.ss.ugc.android.editor.core.utils), on android.util.Log.
package com.ss.ugc.android.editor.core.utils;

import android.util.Log;

public final class DLog {
    private static final String TAG = "DLog";

    private DLog() {
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
