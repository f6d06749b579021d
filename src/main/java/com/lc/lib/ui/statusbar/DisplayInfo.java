package com.lc.lib.ui.statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;

/**
 * Bar sizes of an activity's screen, read once when made: status bar, navigation bar and the
 * action bar below the status bar.
 */
public class DisplayInfo {

    private final int statusBarHeight;
    private final int navigationBarHeight;
    private final int extraTopHeight;

    public DisplayInfo(Activity activity) {
        Resources resources = activity.getResources();
        statusBarHeight = systemDimen(resources, "status_bar_height");
        navigationBarHeight = systemDimen(resources, "navigation_bar_height");
        TypedValue value = new TypedValue();
        extraTopHeight = activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)
                ? TypedValue.complexToDimensionPixelSize(value.data, resources.getDisplayMetrics()) : 0;
    }

    private static int systemDimen(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    /** Height of the action bar that sits below the status bar. */
    public int getExtraTopHeight() {
        return extraTopHeight;
    }

    /** The root layout can be padded for the keyboard (translucent bars exist from KITKAT on). */
    public boolean canModifyLayout() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
