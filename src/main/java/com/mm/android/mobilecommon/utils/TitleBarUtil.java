package com.mm.android.mobilecommon.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Keeps a screen's title bar clear of the status bar when the screen draws under it.
 */
public class TitleBarUtil {

    /**
     * With a translucent status bar, pads the title bar down by the status bar's height; otherwise
     * leaves it as it is.
     */
    public static void adjustTitleBar(Activity activity, View titleBar) {
        if (activity == null || titleBar == null) {
            return;
        }
        int flags = activity.getWindow().getAttributes().flags;
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            return;
        }
        int statusBarHeight = 0;
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
