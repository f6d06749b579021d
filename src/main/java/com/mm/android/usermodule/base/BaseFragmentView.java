/*
 * Base for the view helpers behind fragments. createView inflates the subclass's layout into
 * rootView without attaching it, and later view lookups go through a cache keyed by id. createView
 * must run before any lookup or getHostActivity, since both read rootView.
 */
package com.mm.android.usermodule.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

public abstract class BaseFragmentView implements FragmentContract {

    protected View rootView;
    protected final SparseArray<View> viewCache = new SparseArray<>();

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutRes(), container, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewWithCache(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            // A miss stores null, including for an id the layout lacks, so an absent id is
            // searched again on every call.
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T getViewById(int viewId) {
        return findViewWithCache(viewId);
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T getHostActivity() {
        // The cast only holds when rootView was inflated with an Activity context; any other
        // context throws ClassCastException.
        return (T) rootView.getContext();
    }

    public void setClickListeners(View.OnClickListener listener, int... viewIds) {
        if (viewIds == null) return;
        for (int viewId : viewIds) {
            View view = getViewById(viewId);
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void initData2() {

    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    public abstract int getLayoutRes();
}
