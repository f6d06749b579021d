/*
 * Implements ViewBinding for a layout whose root is a LinearLayout; getRoot hands back the
 * rootView field with no other work.
 */
package com.mm.android.inteligentscene.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DeviceActionItemBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
