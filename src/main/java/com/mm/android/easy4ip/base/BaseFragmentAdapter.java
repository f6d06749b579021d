/*
 * Pager adapter whose page count is the size of its PageEntry list; each entry holds a fragment
 * class and its arguments. getItem first reuses a fragment the activity's fragment manager already
 * holds for that page and instantiates a new one only if none is found.
 */
package com.mm.android.easy4ip.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;

import java.util.ArrayList;

public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private BaseFragmentActivity activity;
    private ArrayList<PageEntry> pageEntries = new ArrayList<>();
    private ViewPager viewPager;

    protected BaseFragmentAdapter(BaseFragmentActivity activity, ViewPager viewPager) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return pageEntries.size();
    }

    @Override
    public Fragment getItem(int position) {
        PageEntry entry = pageEntries.get(position);
        // Uses the same tag format FragmentPagerAdapter gives to the fragments it adds, so a
        // fragment restored after recreation is reused; for pager id 100 and position 2 the tag is
        // "android:switcher:100:2".
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        if (fragment == null) {
            fragment = Fragment.instantiate(activity, entry.fragmentClass.getName(), entry.arguments);
        }
        return fragment;
    }

    /**
     * One page: the fragment class instantiated by name and the arguments bundle passed to it.
     */
    private class PageEntry {
        private Class<?> fragmentClass;
        private Bundle arguments;
    }

}
