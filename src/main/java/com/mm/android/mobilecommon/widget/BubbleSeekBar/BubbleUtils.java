package com.mm.android.mobilecommon.widget.BubbleSeekBar;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversions of the bubble seek bar widgets, using the system display metrics.
 */
public class BubbleUtils {

    public static int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    public static int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics());
    }
}
