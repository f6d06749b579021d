/*
 * Drives a ViewPager with one fragment per TabHost tab. The constructor installs itself as the
 * pager's adapter and registers the tab-change listener, so the pager starts with zero pages.
 * addTab gives each tab a zero-size placeholder content view and records the fragment class and
 * arguments for that position. getItem returns a fragment the FragmentManager already holds for
 * the position, or builds a new one.
 */
package com.mm.android.inteligentscene.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;

import java.util.ArrayList;

public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private BaseFragmentActivity activity;
    private TabHost tabHost;
    private ViewPager viewPager;
    private ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        // TabHost requires content for each tab; an empty view is used because the pager shows the
        // real page.
        tabSpec.setContent(new DummyTabContentFactory(activity));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);
        // The list index equals both the tab index and the pager position, so tabs must be added
        // in display order.
        tabs.add(info);
        tabHost.addTab(tabSpec);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = tabs.get(position);
        // getItem被调用过此处才能得到非空的fragment,否则为null
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        if (fragment == null) {
            // A new fragment is built from the stored class name and arguments each time none is
            // found.
            fragment = Fragment.instantiate(activity, info.clazz.getName(), info.args);
        }
        return fragment;
    }

    public BaseFragmentAdapter(BaseFragmentActivity activity, TabHost tabHost, ViewPager
            viewPager, TabHost.OnTabChangeListener listener) {
        // Fragments are managed by the hosting activity's support FragmentManager.
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.viewPager = viewPager;
        this.tabHost = tabHost;
        viewPager.setAdapter(this);
        this.tabHost.setOnTabChangedListener(listener);
    }

    static class DummyTabContentFactory implements TabHost.TabContentFactory {
        private final Context context;

        public DummyTabContentFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            // Placeholder with no minimum size so it takes no visible space in the tab host.
            View dummy = new View(context);
            dummy.setMinimumWidth(0);
            dummy.setMinimumHeight(0);
            return dummy;
        }

    }

    private class TabInfo {
        private String tag;
        private Class<?> clazz;
        private Bundle args;

        public TabInfo(String tag, Class<?> clazz, Bundle args) {
            this.tag = tag;
            this.clazz = clazz;
            this.args = args;
        }

    }
}
