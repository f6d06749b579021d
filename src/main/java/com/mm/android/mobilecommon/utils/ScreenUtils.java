package com.mm.android.mobilecommon.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Screen helpers: dp to pixels, and switching an activity's window to full screen.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Hides the status bar of the activity's window. */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
