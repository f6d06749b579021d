// Stand-in for LoadSir 1.3.8 (com.kingja.loadsir, not served on Maven): Callback, one state page
// (loading, empty, error...) shown in place of the target's content.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {
    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    Callback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    /**
     * Binds the page to the context it inflates in and the listener a tap on it reloads through.
     */
    public Callback setCallback(Context context, OnReloadListener onReloadListener) {
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    /**
     * Inflates the page on first use; a tap goes to onReloadEvent first and reaches the reload
     * listener only when that returns false. A page without a layout (the success page) keeps the
     * view it was given.
     */
    public View getRootView() {
        int resId = onCreateView();
        if (resId == 0 && rootView != null) {
            return rootView;
        }
        if (rootView == null) {
            rootView = View.inflate(context, resId, null);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadEvent(context, rootView)) {
                        return;
                    }
                    if (onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    /** Whether the target's content stays visible under this page. */
    public boolean getSuccessVisible() {
        return false;
    }

    protected abstract int onCreateView();

    /** Returns true when the page handled the tap itself. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    protected void onViewCreate(Context context, View view) {
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
