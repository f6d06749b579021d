/*
 * A ViewPager whose swipe paging stays off until setCanScroll(true) is called, and whose
 * setCurrentItem(int) jumps without animation. While scrolling is off, both touch hooks return
 * false, so the pager neither intercepts nor consumes touches and they go to its children or
 * parents.
 */
package com.mm.android.devicehomemodule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyCustomScrollViewPager extends ViewPager {
    boolean canScroll = false;

    public MyCustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCustomScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item) {
        // Forces smoothScroll to false; the two-argument overload is left to the superclass.
        super.setCurrentItem(item, false);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
