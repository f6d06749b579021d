// Stand-in for com.zhpan.bannerview.BannerViewPager (io.github.zhpanvip:bannerviewpager 3.5, not served):
// a horizontal pager of banner pages; create() attaches the adapter, refreshData() replaces the pages.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private final ViewPager2 pager;
    private BaseBannerAdapter<T> adapter;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** The library pauses auto-play with the lifecycle; this pager does not auto-play. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        return this;
    }

    public void create() {
        pager.setAdapter(adapter);
    }

    public void refreshData(List<? extends T> list) {
        if (adapter != null) {
            adapter.setData(list);
        }
    }
}
