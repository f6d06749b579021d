package com.mm.android.mobilecommon.widget.jazzyviewpager;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts density-independent pixels to pixels for the given resources.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dpToPx(Resources res, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }
}
