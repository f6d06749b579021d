package com.mm.android.mobilecommon.utils;

import android.view.View;

/**
 * View state helpers shared by the modules' dialogs and pages.
 */
public class ViewUtils {

    /** Enables or disables each given view; null entries are skipped. */
    public static void setEnabled(boolean enabled, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }
}
