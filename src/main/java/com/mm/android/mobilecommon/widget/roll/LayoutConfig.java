/*
 * Base for layout configs: the builder collects a layout manager, adapter, recycler view, span
 * count and context, and the config copies all but the context on construction.
 */
package com.mm.android.mobilecommon.widget.roll;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutConfig<T extends RecyclerView.LayoutManager> {
    protected T layoutManager;
    protected BaseCommonAdapter adapter;
    protected LcRecyclerView recyclerView;
    protected int spanCount;

    public LayoutConfig(LayoutConfigBuilder builder) {
        // The cast is unchecked, so a builder holding another layout manager type only fails where
        // the value is used as T.
        this.layoutManager = (T) builder.layoutManager;
        this.adapter = builder.adapter;
        this.spanCount = builder.spanCount;
        this.recyclerView = builder.recyclerView;
    }

    protected static abstract class LayoutConfigBuilder<S extends RecyclerView.LayoutManager> {
        protected S layoutManager;
        protected BaseCommonAdapter adapter;
        protected LcRecyclerView recyclerView;
        protected int spanCount;
        protected Context context;

        public LayoutConfigBuilder(Context context) {
            this.context = context;
        }
    }
}
