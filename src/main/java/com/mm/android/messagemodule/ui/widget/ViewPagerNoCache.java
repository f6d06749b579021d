package com.mm.android.messagemodule.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager of the alarm message screen that holds no page but the shown one: the adapter builds
 * each page for the day the date bar has just chosen, so a page is built when it is shown and the
 * one shown before is destroyed (a ViewPager builds the pages either side as well, which this
 * adapter would build for the same day). Pages change only through setCurrentItem; there is no
 * swipe to switch off.
 */
public class ViewPagerNoCache extends FrameLayout {
    private PagerAdapter adapter;
    private int currentItem;
    private Object currentPage;

    public ViewPagerNoCache(Context context) {
        super(context);
    }

    public ViewPagerNoCache(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean enabled) {
    }

    /** As a ViewPager does, the page shown is destroyed by the adapter that built it. */
    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null && currentPage != null) {
            this.adapter.startUpdate(this);
            this.adapter.destroyItem(this, currentItem, currentPage);
            this.adapter.finishUpdate(this);
            currentPage = null;
        }
        this.adapter = adapter;
    }

    /** Shows the adapter's page at item in place of the page shown (no scroll to it). */
    public void setCurrentItem(int item, boolean smoothScroll) {
        adapter.startUpdate(this);
        if (currentPage != null) {
            adapter.destroyItem(this, currentItem, currentPage);
        }
        currentItem = item;
        currentPage = adapter.instantiateItem(this, item);
        adapter.setPrimaryItem(this, item, currentPage);
        adapter.finishUpdate(this);
    }
}
