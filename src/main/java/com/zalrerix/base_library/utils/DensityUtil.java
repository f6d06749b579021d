/*
 * Each call reads the metrics afresh from Resources.getSystem(), not from an activity's resources.
 */
package com.zalrerix.base_library.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/sp to pixel conversions and screen size, from the system display metrics.
 */
public class DensityUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        // Adding 0.5 before the cast rounds non-negative results to the nearest pixel, e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / metrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
