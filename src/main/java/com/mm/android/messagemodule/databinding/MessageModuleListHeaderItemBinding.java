/*
 * Implements ViewBinding for one layout with a LinearLayout root, and getRoot returns the stored
 * rootView field as is.
 */
package com.mm.android.messagemodule.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MessageModuleListHeaderItemBinding implements ViewBinding {
    private @NonNull LinearLayout rootView;

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
