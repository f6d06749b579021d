/*
 * Implements the ViewBinding contract for one layout whose root is a ConstraintLayout, with
 * getRoot returning the stored rootView field as is.
 */
package com.mm.android.messagemodule.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MessageModuleSecurityReportTitleListItemLayoutBinding implements ViewBinding {
    private @NonNull ConstraintLayout rootView;

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }
}
