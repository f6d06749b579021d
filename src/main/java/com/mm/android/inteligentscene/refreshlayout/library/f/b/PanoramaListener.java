/*
 * Holds the refresh, load-more and over-scroll settings and the refresh listener until a content
 * view is attached, then creates a concrete RefreshHandler chosen by the view's type. It replays
 * the stored settings into that handler and forwards every later call to it. Before the first
 * attach, queries answer false and setters only record the value. The first attach of a non-null
 * view also installs a touch listener that reports press and release to an optional TouchCallback.
 */
package com.mm.android.inteligentscene.refreshlayout.library.f.b;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

/**
 * Decorator that picks a list-specific or default handler once the content view is attached
 * and forwards all calls to it.
 */
public class PanoramaListener implements RefreshHandler {
    private RefreshHandler delegate;
    /**
     * Buffered settings: each setter updates these even after the delegate exists, and they are
     * copied into the delegate when it is first created in attach.
     */
    private boolean refreshEnabled = false;
    private boolean loadMoreEnabled = true;
    private boolean overScrollEnabled = true;
    private RefreshListener refreshListener;
    private View.OnTouchListener touchListener;
    private TouchCallback touchCallback;

    public PanoramaListener(boolean refreshEnabled, boolean loadMoreEnabled, boolean overScrollEnabled) {
        this.refreshEnabled = refreshEnabled;
        this.loadMoreEnabled = loadMoreEnabled;
        this.overScrollEnabled = overScrollEnabled;
    }

    @Override
    public boolean canRefresh(View content) {
        // Before any view is attached there is no delegate, so this and the other queries answer
        // false instead of delegating.
        return delegate != null && delegate.canRefresh(content);
    }

    @Override
    public boolean canLoadMore(View content) {
        return delegate != null && delegate.canLoadMore(content);
    }

    @Override
    public void setOverScrollEnabled(View content, boolean enable) {
        overScrollEnabled = enable;
        if (delegate != null) {
            delegate.setOverScrollEnabled(content, enable);
        }
    }

    @Override
    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
        if (delegate != null) {
            delegate.setRefreshListener(listener);
        }
    }

    @Override
    public void setLoadMoreEnabled(View content, boolean enable) {
        loadMoreEnabled = enable;
        if (delegate != null) {
            delegate.setLoadMoreEnabled(content, enable);
        }
    }

    @Override
    public void attach(View content) {
        if (content == null) {
            return;
        }
        // The touch listener is created and installed only once, on the first non-null view passed
        // in; a later attach with a different view does not get one.
        if (touchListener == null) {
            touchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The callback is read when each event arrives, so setTouchCallback may be
                    // called before or after attach.
                    if (touchCallback == null) {
                        return false;
                    }
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // DOWN reports false and UP or CANCEL report true; returning false
                            // leaves the event unconsumed, so the view still scrolls normally.
                            touchCallback.onTouchStateChanged(false);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            touchCallback.onTouchStateChanged(true);
                            break;

                    }
                    return false;
                }
            };
            content.setOnTouchListener(touchListener);
        }
        // The handler type is fixed by the first attached view: an AbsListView gets
        // AbsListViewHandler, any other view gets DefaultRefreshHandler, and later attaches reuse
        // it.
        if (delegate == null) {
            if (content instanceof AbsListView) {
                delegate = new AbsListViewHandler();
            } else {
                delegate = new DefaultRefreshHandler();
            }
            // Replays the buffered state so settings made before attach are not lost.
            delegate.setRefreshEnabled(content, refreshEnabled);
            delegate.setOverScrollEnabled(content, overScrollEnabled);
            delegate.setLoadMoreEnabled(content, loadMoreEnabled);
            delegate.setRefreshListener(refreshListener);
        }
        // Forwarded on every call, including repeat attaches that reuse the existing delegate.
        delegate.attach(content);
    }

    @Override
    public boolean isRefreshing(View content) {
        return delegate != null && delegate.isRefreshing(content);
    }

    @Override
    public boolean isLoading(View content) {
        return delegate != null && delegate.isLoading(content);
    }

    @Override
    public void setRefreshEnabled(View content, boolean enable) {
        refreshEnabled = enable;
        if (delegate != null) {
            delegate.setRefreshEnabled(content, enable);
        }
    }

    public void setTouchCallback(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }
}
