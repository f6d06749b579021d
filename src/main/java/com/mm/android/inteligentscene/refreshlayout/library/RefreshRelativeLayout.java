package com.mm.android.inteligentscene.refreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container of the scene lists: a downward pull that starts while the content is
 * scrolled to its top moves the content down (at half the finger distance); releasing it past the
 * trigger distance starts a refresh and tells the listeners, until stopRefresh() puts it back.
 */
public class RefreshRelativeLayout extends RelativeLayout {
    private final List<OnRefreshListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private final float triggerDistance;
    private boolean positiveEnable = true;
    private boolean negativeOverlayUsed = true;
    private boolean refreshing = false;
    private boolean dragging = false;
    private float downY;
    private float offset;

    public RefreshRelativeLayout(Context context) {
        this(context, null);
    }

    public RefreshRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    /** Whether the pull down from the top refreshes. */
    public void setPositiveEnable(boolean enable) {
        positiveEnable = enable;
    }

    /** Whether the pull up footer is drawn over the content (no footer is drawn here). */
    public void setNegativeOverlayUsed(boolean used) {
        negativeOverlayUsed = used;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends the running refresh and puts the content back at its place. */
    public void stopRefresh() {
        refreshing = false;
        moveContent(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!positiveEnable || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveContent(Math.max(0, (ev.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= triggerDistance) {
                    refreshing = true;
                    moveContent(triggerDistance);
                    for (OnRefreshListener listener : new ArrayList<>(listeners)) {
                        listener.onRefresh();
                    }
                } else {
                    moveContent(0);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    private void moveContent(float y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(y);
        }
    }
}
