// Stand-in for the pull-to-refresh list library (com.lorreno.pulltorefreshlistview): only what callers use.
package com.lorreno.pulltorefreshlistview;

/** Labels shown by a header/footer loading layout in its pull, release and refreshing states. */
public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
