/*
 * Gives typed access to the shared-device message screen's root, back button and message settings
 * switch icon. inflate inflates the layout detached and attaches it afterwards, so every binding
 * is made by bind. bind looks up both views by id and throws before building the binding when
 * either is absent.
 */
package com.mm.android.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mm.android.messagemodule.R;

/**
 * Typed references to the views of R.layout.activity_shared_device_message.
 */
public final class ActivitySharedDeviceMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView messageSettingsSwitchIcon;

    private ActivitySharedDeviceMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView messageSettingsSwitchIcon) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.messageSettingsSwitchIcon = messageSettingsSwitchIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySharedDeviceMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView below keeps one code path; attachToParent true with a
        // null parent fails with a NullPointerException in addView.
        View root = inflater.inflate(R.layout.activity_shared_device_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySharedDeviceMessageBinding bind(@NonNull View rootView) {
        ImageView ivBack = rootView.findViewById(R.id.iv_back);
        ImageView messageSettingsSwitchIcon = rootView.findViewById(R.id.message_settings_switch_icon);
        // If both views are missing, only iv_back is reported, because it is tested first in the
        // ternary.
        if (ivBack == null || messageSettingsSwitchIcon == null) {
            int id = ivBack == null ? R.id.iv_back : R.id.message_settings_switch_icon;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
        // is thrown here.
        return new ActivitySharedDeviceMessageBinding((LinearLayout) rootView, ivBack, messageSettingsSwitchIcon);
    }
}
