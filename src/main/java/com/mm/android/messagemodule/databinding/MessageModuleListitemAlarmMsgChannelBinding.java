/*
 * Implements the ViewBinding contract for one layout whose root is the shared SwipeLayout widget,
 * with getRoot returning the stored rootView field as is.
 */
package com.mm.android.messagemodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.mobilecommon.widget.swipe.SwipeLayout;

public final class MessageModuleListitemAlarmMsgChannelBinding implements ViewBinding {
    private @NonNull SwipeLayout rootView;

    @Override
    public @NonNull SwipeLayout getRoot() {
        return rootView;
    }
}
