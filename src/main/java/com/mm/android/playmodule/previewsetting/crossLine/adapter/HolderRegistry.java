/*
 * Keeps view holders in a SparseArray keyed by int window id; subclasses put and look them up, and
 * releaseAll stops each holder's ProgressTicker before clearing the array. BaseHolder carries the
 * root view and a ticker that subclasses create when needed.
 */
package com.mm.android.playmodule.previewsetting.crossLine.adapter;

import android.util.SparseArray;
import android.view.View;

public abstract class HolderRegistry<T extends HolderRegistry.BaseHolder> {
    private SparseArray<T> holders;

    public HolderRegistry() {
        holders = new SparseArray<>();
    }

    public void putHolder(int windowId, T holder) {
        holders.put(windowId, holder);
    }

    public T getHolder(int windowId) {
        return holders.get(windowId);
    }

    public void releaseAll() {
        for (int i = 0, length = holders.size(); i < length; i++) {
            T baseHolder = holders.get(i);
            if (baseHolder.progress != null) {
                baseHolder.progress.release();
            }
        }
        holders.clear();
    }

    public static class BaseHolder {
        protected View view;
        /**
         * Null until a subclass creates it; releaseAll skips holders without one.
         */
        protected ProgressTicker progress;

        public BaseHolder(View view) {
            this.view = view;
        }
    }

}
