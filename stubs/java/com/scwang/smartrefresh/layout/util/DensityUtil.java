// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served on Maven
// (the app otherwise uses 2.x under another package): only what the in-tree refresh headers use.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/**
 * dp to pixels with the system display density.
 */
public class DensityUtil {

    public int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
