/*
 * A ViewPager whose swiping stays off until setCanScroll(true) is called. While it is off, touch
 * interception and touch handling return false, so touches go to children or parents. Page changes
 * through setCurrentItem always jump without animation.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyCustomScrollViewPager extends ViewPager {
    public MyCustomScrollViewPager(Context context) {
        super(context);
    }

    public MyCustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Off by default, so a new pager ignores swipes.
     */
    boolean canScroll= false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
            if(canScroll) {
                return super.onInterceptTouchEvent(arg0);
            }else{
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(canScroll) {
            return super.onTouchEvent(ev);
        }else{
            return false;
        }

    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * Single-argument calls jump to the page without the slide animation.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
