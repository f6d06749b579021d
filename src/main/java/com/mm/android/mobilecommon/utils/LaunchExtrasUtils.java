package com.mm.android.mobilecommon.utils;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Tells from a screen's launch extras whether the app was opened by a tapped push or by a link
 * (scheme), i.e. the extras handed on from the launcher towards the main screen.
 */
public class LaunchExtrasUtils {

    /**
     * A tapped push carries "isPush" = true (with its "message_content").
     */
    public static boolean hasPushExtras(Bundle bundle) {
        return bundle != null && bundle.getBoolean("isPush", false);
    }

    /**
     * A route opened from a link carries the link itself, which the router stores under
     * {@link ARouter#RAW_URI}.
     */
    public static boolean hasSchemeExtras(Bundle bundle) {
        return bundle != null && bundle.containsKey(ARouter.RAW_URI);
    }
}
