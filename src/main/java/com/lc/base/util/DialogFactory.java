package com.lc.base.util;

import android.app.Activity;

import com.lc.base.ActionDialog;
import com.lc.base.view.dialog.CommonDialog;

public class DialogFactory {
    /**
     * Builds a CommonDialog from the given fields; the caller decides when to show it.
     */
    public static CommonDialog createDialog(Activity activity, String title, CharSequence message, int logoId, boolean cancelable, ActionDialog.DialogButton... buttons) {
        return CommonDialog.builder(activity).title(title).message(message).logo(logoId).cancelable(cancelable).buttons(buttons).create();
    }
}
