package com.mm.android.mobilecommon.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Screen helpers: switching an activity's window to full screen.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Hides the status bar of the activity's window. */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
