/*
 * Implements ViewBinding for one layout with a RelativeLayout root, and getRoot returns the stored
 * rootView field as is.
 */
package com.mm.android.messagemodule.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MessageModuleTimelineBinding implements ViewBinding {
    private @NonNull RelativeLayout rootView;

    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }
}
