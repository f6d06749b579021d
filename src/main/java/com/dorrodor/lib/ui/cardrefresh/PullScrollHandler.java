/*
 * Base for the card and refresh pull helpers, holding the PullRecycleView, the bound header with
 * its refresh view, and a lazily fetched layout manager. bindHeader must run before any
 * header-based getter, because they dereference headerView. isTopItemHidden is true when the
 * layout manager's shifted first position is -1, that is, when raw position 0 leads the first
 * span.
 */
package com.dorrodor.lib.ui.cardrefresh;

import android.view.View;

/**
 * {@link PullRecycleView}处理scroll与pull事件的基类。
 */
public abstract class PullScrollHandler implements PullScrollHandler2 {

    PullRecycleView recyclerView;
    PullHeaderView headerView;
    private PullStaggeredGridLayoutManager layoutManager;
    View refreshView;

    /**
     * Integer state read through isState; the layout manager halves scrolling when it equals 1.
     */
    private int state;

    public PullScrollHandler(PullRecycleView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public int getHeaderBottom() {
        return headerView.getBottom();
    }

    int getHeaderHeight() {
        return headerView.getHeight();
    }

    public PullStaggeredGridLayoutManager getLayoutManager() {
        if (layoutManager == null) {
            // The cast throws if the view uses another layout manager, and the first result is
            // cached from then on.
            layoutManager = (PullStaggeredGridLayoutManager) recyclerView.getLayoutManager();
        }
        return layoutManager;
    }

    boolean isState(int state) {
        return this.state == state;
    }

    public boolean isTopItemHidden() {
        final int firstCompletelyVisibleItemPosition = getLayoutManager().findFirstVisibleItemPosition();
        return firstCompletelyVisibleItemPosition == -1;
    }

    public void bindHeader(PullHeaderView header) {
        this.headerView = header;
        refreshView = headerView.getRefreshView();
    }

    void setState(int state) {
        this.state = state;
    }
}
