// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served on Maven
// (the app otherwise uses 2.x under another package): only what the in-tree refresh headers use.
package com.scwang.smartrefresh.layout.api;

/**
 * A refresh header: also told how far it is pulled down and how far back while released.
 */
public interface RefreshHeader extends RefreshInternal {

    void onPulling(float percent, int offset, int height, int maxDragHeight);

    void onReleasing(float percent, int offset, int height, int maxDragHeight);
}
