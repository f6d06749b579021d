/*
 * Implements ViewBinding whose root is a RelativeLayout; getRoot returns the rootView field
 * directly, without inflating a layout or searching child views.
 */
package com.mm.android.inteligentscene.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityGroupControlSettingsBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

}
