/*
 * Measures the main view to fill the space above the collapsed strip and the panel to its open
 * height, then lays the panel out at a top derived from slideOffset. A ViewDragHelper drives
 * drags: its callback clamps the panel between anchoredTop and collapsedTop and turns each new top
 * back into slideOffset. On release the callback starts a settle that computeScroll carries on
 * frame by frame. Layout and dragging share slideOffset, so a relayout keeps the panel where it
 * was.
 */
package com.mm.android.mobilecommon.widget.slidinguplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * Layout of a main view (first child) with a panel (second child) that slides up over it. The
 * collapsed panel shows panelHeight pixels at the bottom; dragged up it can open until its top is
 * at the anchor point (a fraction of the layout height from the bottom). On release it settles at
 * whichever end is nearer. Dragging can be switched off.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    private final ViewDragHelper dragHelper;
    private int panelHeight;
    /**
     * The default of 1 lets the panel open up to the top padding.
     */
    private float anchorPoint = 1f;
    private boolean touchEnabled = true;
    /** 0 collapsed, 1 opened to the anchor point. */
    private float slideOffset;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    /** How far the panel can open, as a fraction (0..1] of the layout height. */
    public void setAnchorPoint(float anchorPoint) {
        this.anchorPoint = anchorPoint;
        requestLayout();
    }

    /** Height of the collapsed panel, in pixels. */
    public void setPanelHeight(int panelHeight) {
        this.panelHeight = panelHeight;
        requestLayout();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    private View panel() {
        return getChildAt(1);
    }

    private int collapsedTop() {
        // Only panelHeight pixels stay visible above the bottom padding.
        return getMeasuredHeight() - getPaddingBottom() - panelHeight;
    }

    private int anchoredTop() {
        // Example: measured height 1000, no padding and anchor 0.6 give 1000 * 0.4 = 400.
        return getPaddingTop() + (int) (getMeasuredHeight() * (1f - anchorPoint));
    }

    private int topForOffset(float offset) {
        // Linear between the two ends: collapsedTop 900 and anchoredTop 400 with offset 0.5 give
        // 900 - 0.5 * 500 = 650.
        return (int) (collapsedTop() - offset * (collapsedTop() - anchoredTop()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        View main = getChildAt(0);
        if (main != null) {
            // The main view ends where the collapsed strip starts, so the collapsed panel never
            // covers it.
            main.measure(childWidth, MeasureSpec.makeMeasureSpec(innerHeight - panelHeight, MeasureSpec.EXACTLY));
        }
        View panel = panel();
        if (panel != null) {
            // Tall enough for the open position: height 1000 with anchor 0.6 gives 600, unless
            // panelHeight is larger.
            int panelMax = Math.max(panelHeight, (int) (height * anchorPoint));
            panel.measure(childWidth, MeasureSpec.makeMeasureSpec(panelMax, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        View main = getChildAt(0);
        if (main != null) {
            main.layout(left, getPaddingTop(), left + main.getMeasuredWidth(), getPaddingTop() + main.getMeasuredHeight());
        }
        View panel = panel();
        if (panel != null) {
            // Placing the panel by slideOffset keeps an opened panel open across relayouts and
            // size changes.
            int top = topForOffset(slideOffset);
            panel.layout(left, top, left + panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchEnabled || panel() == null) {
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled || panel() == null) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        // Claiming every event keeps the rest of the gesture going to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle started on release, asking for another frame until the panel reaches
        // its target.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == panel();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return Math.max(anchoredTop(), Math.min(collapsedTop(), top));
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // The helper uses this range for its slop check and to time settles.
            return collapsedTop() - anchoredTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int range = collapsedTop() - anchoredTop();
            // The guard avoids dividing by zero; a top of 650 between 900 and 400 gives (900 -
            // 650) / 500 = 0.5.
            slideOffset = range <= 0 ? 0f : (float) (collapsedTop() - top) / range;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Upward velocity (negative y) opens and downward velocity closes; with no velocity, a
            // panel past halfway opens and any other closes.
            boolean open = yvel < 0 || (yvel == 0 && slideOffset > 0.5f);
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), open ? anchoredTop() : collapsedTop());
            invalidate();
        }
    }
}
