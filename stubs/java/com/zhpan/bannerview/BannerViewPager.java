// Stand-in for BannerViewPager (com.zhpan.bannerview), which is not served as a jar: a banner of
// pages on an androidx ViewPager, with the members the in-tree screens call (no auto-play, no
// indicator).
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Shows one page per item of its data, built by the {@link BaseBannerAdapter} set before
 * {@link #create()}.
 */
public class BannerViewPager<T> extends FrameLayout {

    private final ViewPager mViewPager;
    private BaseBannerAdapter<T> mBannerAdapter;
    private Lifecycle mLifecycle;

    private final PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mBannerAdapter == null ? 0 : mBannerAdapter.getData().size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = mBannerAdapter.createPage(container, position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt after refreshData.
            return POSITION_NONE;
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mBannerAdapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return mBannerAdapter;
    }

    /** The library stops auto-play with the lifecycle; there is no auto-play here, it is only kept. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        mLifecycle = lifecycle;
        return this;
    }

    public void create() {
        create(null);
    }

    public void create(List<? extends T> data) {
        if (mBannerAdapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        mBannerAdapter.setData(data);
        mViewPager.setAdapter(mPagerAdapter);
    }

    public void refreshData(List<? extends T> list) {
        if (mBannerAdapter == null) {
            return;
        }
        mBannerAdapter.setData(list);
        mPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
    }

    public List<T> getData() {
        return mBannerAdapter == null ? java.util.Collections.<T>emptyList() : mBannerAdapter.getData();
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }
}
