/*
 * Contract for a refresh indicator: it supplies its view, decides from the pull offset whether a
 * refresh may start, reacts to the pull and to loading, and returns to its idle state.
 */
package com.mm.android.inteligentscene.refreshlayout.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface RefreshHeader {
    View createView(Context context, ViewGroup parent);
    // 1.获得偏移量
    float getRefreshOffset();
    // 2.可不可以触发刷新
    boolean canTrigger(float offset);
    // 3.压到刷新的高度之前
    void onPull(float offset);
    // 4.执行刷新
    boolean startLoading();
    // 5.刷新结束
    long onRefreshComplete();
    // 6.RefreshView回到初始状态
    void reset();
}
