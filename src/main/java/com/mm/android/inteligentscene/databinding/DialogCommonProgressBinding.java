/*
 * Implements ViewBinding with a FrameLayout root; getRoot returns the rootView field as stored and
 * defines no inflate or bind helpers.
 */
package com.mm.android.inteligentscene.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogCommonProgressBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

}
