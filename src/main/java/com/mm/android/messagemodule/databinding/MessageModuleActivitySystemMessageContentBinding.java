/*
 * Implements the ViewBinding contract for one layout whose root is a ScrollView, with getRoot
 * returning the stored rootView field as is.
 */
package com.mm.android.messagemodule.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MessageModuleActivitySystemMessageContentBinding implements ViewBinding {
    private @NonNull ScrollView rootView;

    @Override
    public @NonNull ScrollView getRoot() {
        return rootView;
    }
}
