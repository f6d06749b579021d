// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served on Maven
// (the app otherwise uses 2.x under another package): only what the in-tree refresh headers use.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Told when the refresh layout changes state.
 */
public interface OnStateChangedListener {

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
