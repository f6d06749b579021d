// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served on Maven
// (the app otherwise uses 2.x under another package): only what the in-tree refresh headers use.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout side a header talks to.
 */
public interface RefreshKernel {

    /**
     * Asks the layout to paint the area behind the header in the given colour.
     */
    RefreshKernel requestDrawBackgroundForHeader(int backgroundColor);
}
