/*
 * Wraps each fragment of a FragmentStatePagerAdapter in a PageHolder that pairs it with a key from
 * createKey, and keeps the holders in a list indexed by page position. The ViewPager only ever
 * sees holders, so each override that hands an object to the superclass unwraps the fragment
 * first. Subclasses supply the key logic, which getItemPosition uses to decide whether a page
 * stays, moves or is dropped when the data set changes.
 */
package com.mm.android.devicehomemodule.adpater;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class FixedPagerAdapter<T> extends FragmentStatePagerAdapter {
    /**
     * Slots may be null: padded ahead of instantiation and cleared when a page is destroyed.
     */
    private List<PageHolder> items = new ArrayList<>();

    /**
     * @param fm The fragment manager for managing fragments.
     */
    public FixedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract T createKey(int position);

    public abstract boolean isItemChanged(T oldKey, T newKey);
    public abstract int findPosition(T key);

    /**
     * Returns null both for positions never instantiated and for pages already destroyed.
     */
    public Fragment getFragment(int position) {
        if (items.size() <= position) {
            return null;
        }
        PageHolder holder = items.get(position);
        return holder != null ? holder.fragment : null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (items.size() <= position) {
            return;
        }

        // Clears the slot without shrinking the list, so the indices of other pages stay aligned
        // with their positions.
        items.set(position, null);
        super.destroyItem(container, position, ((PageHolder) object).fragment);
    }

    @Override
    public int getItemPosition(Object object) {
        // A holder no longer tracked reports unchanged; if isItemChanged returns true for its
        // stored key and a fresh key made at its index, it also reports unchanged; otherwise
        // findPosition relocates it, and a negative result removes the page.
        PageHolder holder = (PageHolder) object;
        if (!items.contains(holder)) {
            return PagerAdapter.POSITION_UNCHANGED; // item not exist
        }

        T key = holder.key;
        if (isItemChanged(key, createKey(items.indexOf(holder)))) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        int position = findPosition(key);
        if (position < 0) {
            return PagerAdapter.POSITION_NONE;
        }

        return position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pads with nulls so set(position) below stays in range, e.g. size 1 and position 3 adds
        // three nulls.
        while (items.size() <= position) {
            items.add(null);
        }

        Fragment r = (Fragment) super.instantiateItem(container, position);

        PageHolder pageHolder = new PageHolder(r, createKey(position));
        items.set(position, pageHolder);

        return pageHolder;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, ((PageHolder) object).fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, ((PageHolder) object).fragment);
    }

    public class PageHolder {
        public T key;
        public Fragment fragment;

        public PageHolder(Fragment fragment, T key) {
            this.fragment = fragment;
            this.key = key;
        }
    }
}
