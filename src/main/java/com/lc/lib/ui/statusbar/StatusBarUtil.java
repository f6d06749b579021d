package com.lc.lib.ui.statusbar;

import android.app.Activity;
import android.content.Context;

/**
 * Entry point for status bar styling: reads the status bar height and starts a StatusBarOptions
 * for an activity.
 */
public class StatusBarUtil {

    /** The system status bar height in pixels, or 0 when the system does not define one. */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** Starts the options for the activity's window; nothing is applied until build(). */
    public static StatusBarOptions with(Activity activity) {
        return new StatusBarOptions(activity);
    }
}
