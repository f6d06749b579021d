/*
 * Gives typed access to the guide dialog's root and confirm button. inflate inflates the layout
 * detached and adds it itself when asked, then delegates to bind, which requires btn_confirm to be
 * present.
 */
package com.mm.android.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mm.android.messagemodule.R;

/**
 * Typed references to the views of R.layout.message_guide_dialog_layout.
 */
public final class MessageGuideDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    private MessageGuideDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageGuideDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and attached below; attachToParent true with a null
        // parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.message_guide_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageGuideDialogLayoutBinding bind(@NonNull View rootView) {
        TextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
        if (btnConfirm == null) {
            // The message carries the resource name of btn_confirm, so a layout without that id is
            // reported by name rather than by number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_confirm));
        }
        // The root view must be a LinearLayout or this cast throws ClassCastException.
        return new MessageGuideDialogLayoutBinding((LinearLayout) rootView, btnConfirm);
    }
}
