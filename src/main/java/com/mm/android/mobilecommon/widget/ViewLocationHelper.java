package com.mm.android.mobilecommon.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Places an overlay view at a position of its container through its layout margins: from the
 * left edge, or in right-to-left layouts from the start (right) edge.
 */
public class ViewLocationHelper {

    public static void setLocation(View view, int x, int y, boolean rtl) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
        if (rtl) {
            margins.setMarginStart(x);
        } else {
            margins.leftMargin = x;
        }
        margins.topMargin = y;
        view.setLayoutParams(margins);
    }
}
