// Stand-in for BannerViewPager (com.zhpan.bannerview), which is not served as a jar: the adapter
// base class the in-tree banner adapters extend (a layout per page, bound to one item).
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the page views of a {@link BannerViewPager}: each item gets the layout of
 * {@link #getLayoutId(int)}, bound by {@link #bindData}.
 */
public abstract class BaseBannerAdapter<T> {

    final List<T> mList = new ArrayList<>();

    public abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public int getViewType(int position) {
        return 0;
    }

    public List<T> getData() {
        return mList;
    }

    void setData(List<? extends T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
    }

    View createPage(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(getViewType(position)), parent, false);
        bindData(new BaseViewHolder<T>(view), mList.get(position), position, mList.size());
        return view;
    }
}
