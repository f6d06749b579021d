package com.mm.android.mobilecommon.helper;

import android.app.Dialog;

/**
 * Keeps the dialog an operation has on screen, so its owner can close it when it is released.
 */
public class DialogHelper {

    private Dialog dialog;

    /** Closes the held dialog if it is showing and forgets it. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
