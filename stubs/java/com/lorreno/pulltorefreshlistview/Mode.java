// Stand-in for the pull-to-refresh list library (com.lorreno.pulltorefreshlistview): only what callers use.
package com.lorreno.pulltorefreshlistview;

/** Which ends of a {@link PullToRefreshBase} may be pulled to refresh. */
public enum Mode {
    DISABLED,
    PULL_FROM_START,
    PULL_FROM_END,
    BOTH;

    boolean permitsPullFromStart() {
        return this == PULL_FROM_START || this == BOTH;
    }

    boolean permitsPullFromEnd() {
        return this == PULL_FROM_END || this == BOTH;
    }
}
