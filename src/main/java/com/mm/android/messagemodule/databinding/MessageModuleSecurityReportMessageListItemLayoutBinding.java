/*
 * Implements the ViewBinding contract for one layout whose root is a CardView, with getRoot
 * returning the stored rootView field as is.
 */
package com.mm.android.messagemodule.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class MessageModuleSecurityReportMessageListItemLayoutBinding implements ViewBinding {
    private @NonNull CardView rootView;

    @Override
    public @NonNull CardView getRoot() {
        return rootView;
    }
}
