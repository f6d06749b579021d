/*
 * ViewPager sized to its tallest current child, with a switch that stops both swipe interception
 * and scrollTo.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度取最高子页面的ViewPager,可禁止滑动
 *
 */
public class CustomViewPager extends ViewPager {

    /**
     * When true, touches are not intercepted for paging and scrollTo does nothing.
     */
    private boolean noScroll = false;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;

        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // Only pages the pager currently holds as children are measured, so the height can change
        // as pages are created and destroyed.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified height lets each page report its full natural height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) {
                height = h;
            }
        }
        // Children of 300 and 500 pixels make the pager exactly 500, whatever height its parent
        // offered.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    /**
     * This blocks every scroll that goes through scrollTo, not only those started by a swipe.
     */
    public void scrollTo(int x, int y) {
        if (noScroll) {
            return;
        } else {
            super.scrollTo(x, y);
        }
    }
}
