/*
 * Implements ViewBinding for a layout whose root is an androidx CoordinatorLayout; getRoot returns
 * the held rootView field with no further work.
 */
package com.mm.android.inteligentscene.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityGenfenceGuideBinding implements ViewBinding {
    @NonNull
    private CoordinatorLayout rootView;

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

}
