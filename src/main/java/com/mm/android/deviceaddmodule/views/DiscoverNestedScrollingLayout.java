/*
 * Collapses and re-expands the searchDeviceList header by scrolling this vertical layout between 0
 * and the header's measured height, acting as a nested-scrolling parent. onMeasure makes the
 * layout taller by the header height, so the content still fills the screen once the header is
 * scrolled away. onNestedPreScroll takes vertical drags from the scrolling child while the header
 * is partly or fully shown, and the two fling callbacks swallow flings in that state.
 * onStopNestedScroll snaps a half-collapsed header open or shut through animateScrollTo. Every
 * scroll position passes through the clamp in scrollTo.
 */
package com.mm.android.deviceaddmodule.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.mobilecommon.utils.LogUtils;

// Secondary hierarchical nesting realization of device discovery tangent collapse
public class DiscoverNestedScrollingLayout extends LinearLayout implements NestedScrollingParent2 {

    /**
     * Measured height of the header when it is VISIBLE, else 0. It is the maximum scroll offset
     * and is recomputed on each measure pass.
     */
    private int searchDeviceListHeight;

    /**
     * Created lazily on the first snap and reused for every later snap animation.
     */
    private ValueAnimator scrollAnimator;

    private View searchDeviceListView;

    public DiscoverNestedScrollingLayout(Context context) {
        this(context, null);
    }

    public DiscoverNestedScrollingLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverNestedScrollingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DiscoverNestedScrollingLayout(Context context, AttributeSet attrs, int defStyleAttr,
                                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Only vertical nested scrolls are accepted; horizontal ones are left to the child alone.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {

    }

    @Override
    public void onStopNestedScroll(@NonNull View child, int type) {
        // Snaps only when the header sits between fully shown and fully hidden. With a 300 px
        // header, a stop at 160 animates to 300 (hidden), while a stop at 150 or 120 animates back
        // to 0.
        if (getScrollY() > 0 && getScrollY() < searchDeviceListHeight) {
            animateScrollTo(getScrollY(),
                    getScrollY() > searchDeviceListHeight / 2 ? searchDeviceListHeight : 0);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {

    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        LogUtils.log("DiscoverNestedScrolling",
                "dy-- " + dy + " getScrollY()-- mSearchDeviceListHeight-- " + searchDeviceListHeight);
        // hiddenTop means content is scrolling upward while the header is not yet fully hidden.
        // showTop means the user pulls down while the child is already at its top and the header
        // is partly hidden.
        boolean hiddenTop = dy > 0 && getScrollY() < searchDeviceListHeight;
        boolean showTop = dy < 0 && !target.canScrollVertically(-1) && getScrollY() > 0;
        if (hiddenTop || showTop) {
            // The whole dy is reported as consumed even when the clamp moves fewer pixels. From
            // scrollY 250 with a 300 px header, dy 80 scrolls only 50, and the child gets none of
            // the rest in this step.
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    private void animateScrollTo(int fromVal, int toVal) {
        // Cancelling a running animation before retargeting keeps two animations from fighting.
        // Each frame goes through the clamped scrollTo.
        if (scrollAnimator == null) {
            scrollAnimator = new ValueAnimator();
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollTo(0, (Integer) animation.getAnimatedValue());
                }
            });
        } else {
            scrollAnimator.cancel();
        }
        scrollAnimator.setIntValues(fromVal, toVal);
        scrollAnimator.start();
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // A fling is swallowed while the header is mid-way, so the child does not fling. Otherwise
        // it is swallowed only when the child cannot scroll any further in the fling direction.
        if (velocityY > 0 && getScrollY() < searchDeviceListHeight) {
            return true;
        } else if (velocityY < 0 && getScrollY() > 0 && getScrollY() < searchDeviceListHeight) {
            return true;
        }
        if (velocityY < 0) {
            return !target.canScrollVertically(-1);
        } else {
            return !target.canScrollVertically(1);
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Mirrors the first two checks of onNestedPreFling. Returning true reports the fling as
        // handled, although no scroll is started here.
        if (velocityY > 0 && getScrollY() < searchDeviceListHeight) {
            return true;
        } else if (velocityY < 0 && getScrollY() > 0 && getScrollY() < searchDeviceListHeight) {
            return true;
        }
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Keeps the offset within 0..searchDeviceListHeight; scrollBy and the snap animator both
        // end up here.
        if (y < 0) {
            y = 0;
        }
        if (y > searchDeviceListHeight) {
            y = searchDeviceListHeight;
        }
        super.scrollTo(x, y);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated children must include this id, because onMeasure reads the view without a
        // null check.
        searchDeviceListView = findViewById(R.id.searchDeviceList);

        // Posted so it runs after the current pass. scrollBy(0, 0) re-applies the clamp in
        // scrollTo to the current offset.
        post(new Runnable() {
            @Override
            public void run() {
                scrollBy(0, 0);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // The extra height uses the header height from the previous pass, because the field is
        // only updated after measuring. With a 1000 px viewport and a 300 px header, the first
        // pass measures 1000 and records 300, and later passes measure 1300.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                height + searchDeviceListHeight, heightMode));
        searchDeviceListHeight = 0;
        if (searchDeviceListView.getVisibility() == View.VISIBLE) {
            searchDeviceListHeight += searchDeviceListView.getMeasuredHeight();
        }
    }
}
