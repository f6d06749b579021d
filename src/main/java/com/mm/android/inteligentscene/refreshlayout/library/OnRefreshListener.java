/*
 * Callback invoked when a refresh is to run.
 */
package com.mm.android.inteligentscene.refreshlayout.library;

public interface OnRefreshListener {
    void onRefresh();
}
