// Stand-in for the pull-to-refresh list library (com.lorreno.pulltorefreshlistview): only what callers use.
package com.lorreno.pulltorefreshlistview;

/** Direction in which a {@link PullToRefreshBase} is pulled. */
public enum Orientation {
    VERTICAL,
    HORIZONTAL
}
