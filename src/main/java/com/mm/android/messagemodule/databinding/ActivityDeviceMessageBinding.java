/*
 * Gives typed access to the device message screen's root, back button and family list. inflate
 * always inflates the layout detached and then attaches it by hand, so both entry points end in
 * bind, which checks each required view before the binding is built.
 */
package com.mm.android.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mm.android.messagemodule.R;

/**
 * Typed references to the views of R.layout.activity_device_message.
 */
public final class ActivityDeviceMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvFamily;

    private ActivityDeviceMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView rvFamily) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvFamily = rvFamily;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach false and added below so one path serves both cases;
        // with attachToParent true and a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_device_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceMessageBinding bind(@NonNull View rootView) {
        ImageView ivBack = rootView.findViewById(R.id.iv_back);
        RecyclerView rvFamily = rootView.findViewById(R.id.rv_family);
        // Both lookups run before the check, so when both views are missing the error names
        // iv_back, the first one tested.
        if (ivBack == null || rvFamily == null) {
            int id = ivBack == null ? R.id.iv_back : R.id.rv_family;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The layout's root must be a LinearLayout; any other root type makes this cast throw
        // ClassCastException.
        return new ActivityDeviceMessageBinding((LinearLayout) rootView, ivBack, rvFamily);
    }
}
