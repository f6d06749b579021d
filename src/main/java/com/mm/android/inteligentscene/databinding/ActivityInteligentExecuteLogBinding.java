/*
 * Implements ViewBinding around a ConstraintLayout root; getRoot simply returns the stored
 * rootView field, and the class declares no child view fields.
 */
package com.mm.android.inteligentscene.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityInteligentExecuteLogBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
