/*
 * Keeps a TabHost and a ViewPager in step as one set of pages. Each addTab gives the tab an empty
 * placeholder view, records the fragment class and arguments for the next position, and adds the
 * tab, so tab index and page position match. The ViewPager builds its pages from these records
 * through getItem. Switching between tabs and pages is left to the listener passed to the
 * constructor.
 */
package com.mm.android.devicehomemodule.views;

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

    private ArrayList<TabInfo> tabs = new ArrayList<>();

    public BaseFragmentAdapter(BaseFragmentActivity activity, TabHost tabHost, ViewPager viewPager, TabHost.OnTabChangeListener onTabChangedListener) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.viewPager = viewPager;
        this.tabHost = tabHost;
        // Registers this adapter with the pager immediately, so the pager starts with zero pages
        // until tabs are added.
        viewPager.setAdapter(this);
        this.tabHost.setOnTabChangedListener(onTabChangedListener);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        // Tab content is a blank view because the ViewPager, not the TabHost, displays the pages.
        tabSpec.setContent(new EmptyTabContentFactory(activity));
        String tag = tabSpec.getTag();

        TabInfo info = new TabInfo(tag, clss, args);
        tabs.add(info);
        tabHost.addTab(tabSpec);
        // Tells the pager that getCount has grown.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = tabs.get(position);
        // FragmentPagerAdapter tags the fragments it adds as "android:switcher:<pager
        // id>:<position>", so a fragment the FragmentManager already holds, for example after
        // being restored, is reused instead of being created twice.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        if (f == null) {
            // Creates the fragment by reflection with its stored arguments, which requires the
            // class to have a public no-argument constructor.
            f = Fragment.instantiate(activity, info.clazz.getName(), info.args);
        }
        return f;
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

    static class EmptyTabContentFactory implements TabHost.TabContentFactory {
        private final Context context;

        public EmptyTabContentFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            // Zero minimum size so the placeholder takes no space.
            View view = new View(context);
            view.setMinimumWidth(0);
            view.setMinimumHeight(0);
            return view;
        }
    }
}
