package com.mm.android.messagemodule.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root view is a ConstraintLayout; getRoot returns the stored field and never looks
 * up a view.
 */
public final class SecurityDailyQuickItemLayoutBinding implements ViewBinding {
    private @NonNull ConstraintLayout rootView;

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }
}
