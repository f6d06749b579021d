/*
 * Declares the contract between a refresh layout and an edge handler. It covers direction queries,
 * enable and orientation switches that take the target view so the handler can rebind, and the
 * edge callback.
 */
package com.mm.android.inteligentscene.refreshlayout.library.f.b;

import android.view.View;

public interface RefreshHandler {
    boolean canScrollUp(View target);
    boolean canScrollLeft(View target);
    void setBottomEnabled(View targetView,boolean enabled);
    void setListener(RefreshListener listener);
    void setTopEnabled(View targetView,boolean enabled);
    void updateListener(View targetView);
    boolean canScrollRight(View target);
    boolean canScrollDown(View target);
    void setHorizontal(View targetView,boolean horizontal);

    interface TouchCallback{
        void onSwitch(boolean isTouchHorizontal);
    }

    interface RefreshListener{
        // edge: 0 top, 1 bottom, 2 left, 3 right
        void onEdgeStateChanged(int edge);
    }
}
