// Stand-in for the pull-to-refresh list library (com.lorreno.pulltorefreshlistview): only what callers use.
package com.lorreno.pulltorefreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Container holding a refreshable view between a header and a footer label. When the inner view
 * is at its start (or end) and the mode allows it, pulling further past a threshold and releasing
 * puts the view into the refreshing state and calls the refresh listener; {@link #onRefreshComplete()}
 * ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /** Called when a pull from either end is released past the threshold. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called with a separate callback for pulling from the start and from the end. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Header or footer label, switching text with the pull state. */
    private static class LoadingLayout extends TextView implements ILoadingLayout {
        private CharSequence pullLabel = "";
        private CharSequence releaseLabel = "";
        private CharSequence refreshingLabel = "";

        LoadingLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setVisibility(GONE);
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            this.pullLabel = pullLabel;
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            this.refreshingLabel = refreshingLabel;
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            this.releaseLabel = releaseLabel;
        }

        void showPull(boolean pastThreshold) {
            setText(pastThreshold ? releaseLabel : pullLabel);
            setVisibility(VISIBLE);
        }

        void showRefreshing() {
            setText(refreshingLabel);
            setVisibility(VISIBLE);
        }

        void hide() {
            setVisibility(GONE);
        }
    }

    /** Applies label changes to each of the chosen loading layouts. */
    private static class LoadingLayoutProxy implements ILoadingLayout {
        private final LoadingLayout[] layouts;

        LoadingLayoutProxy(LoadingLayout... layouts) {
            this.layouts = layouts;
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            for (LoadingLayout layout : layouts) {
                layout.setPullLabel(pullLabel);
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            for (LoadingLayout layout : layouts) {
                layout.setRefreshingLabel(refreshingLabel);
            }
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            for (LoadingLayout layout : layouts) {
                layout.setReleaseLabel(releaseLabel);
            }
        }
    }

    /** Pull distance (px) past which releasing starts a refresh. */
    private final int refreshThreshold;
    private final int touchSlop;
    public T mRefreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private float initialMotion;
    /** 0 while not pulling; 1 pulling from the start; -1 pulling from the end. */
    private int pullDirection;
    private float pullDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean vertical = getPullToRefreshScrollDirection() == Orientation.VERTICAL;
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshThreshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context);
        footerLayout = new LoadingLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        LayoutParams edge = vertical ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        LayoutParams fill = vertical ? new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
                : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        super.addView(headerLayout, -1, edge);
        super.addView(mRefreshableView, -1, fill);
        super.addView(footerLayout, -1, new LayoutParams(edge));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public abstract Orientation getPullToRefreshScrollDirection();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Labels of both the header and the footer. */
    public ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** Labels of the header (includeStart) and/or footer (includeEnd). */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        if (includeStart && includeEnd) {
            return new LoadingLayoutProxy(headerLayout, footerLayout);
        }
        if (includeStart) {
            return new LoadingLayoutProxy(headerLayout);
        }
        if (includeEnd) {
            return new LoadingLayoutProxy(footerLayout);
        }
        return new LoadingLayoutProxy();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as a released pull does: shows the refreshing state and calls the listener. */
    public void setRefreshing() {
        setRefreshing(true);
    }

    public void setRefreshing(boolean doScroll) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        pullDirection = 0;
        boolean fromStart = mode.permitsPullFromStart() || !mode.permitsPullFromEnd();
        if (fromStart) {
            headerLayout.showRefreshing();
        } else {
            footerLayout.showRefreshing();
        }
        callRefreshListener(fromStart);
    }

    /** Ends the refreshing state and hides the loading labels. */
    public void onRefreshComplete() {
        refreshing = false;
        headerLayout.hide();
        footerLayout.hide();
    }

    private float motionOf(MotionEvent event) {
        return getPullToRefreshScrollDirection() == Orientation.VERTICAL ? event.getY() : event.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotion = motionOf(event);
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = motionOf(event) - initialMotion;
                if (diff > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    pullDirection = 1;
                } else if (diff < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    pullDirection = -1;
                }
                break;
            default:
                break;
        }
        return pullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pullDirection == 0) {
            return false;
        }
        LoadingLayout layout = pullDirection > 0 ? headerLayout : footerLayout;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only the label changes with the pull here. The library also scrolls the
                // container by a fraction of the pull, so the loading layout slides into view.
                pullDistance = Math.max(0f, (motionOf(event) - initialMotion) * pullDirection);
                layout.showPull(pullDistance >= refreshThreshold);
                return true;
            case MotionEvent.ACTION_UP:
                int direction = pullDirection;
                pullDirection = 0;
                if (pullDistance >= refreshThreshold) {
                    refreshing = true;
                    layout.showRefreshing();
                    // The listener runs at once here. The library first scrolls the loading layout
                    // to its refreshing position and calls the listener when that scroll ends.
                    callRefreshListener(direction > 0);
                } else {
                    layout.hide();
                }
                pullDistance = 0f;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pullDirection = 0;
                pullDistance = 0f;
                layout.hide();
                return true;
            default:
                return true;
        }
    }

    private void callRefreshListener(boolean fromStart) {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
