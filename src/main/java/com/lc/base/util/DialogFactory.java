package com.lc.base.util;

import android.app.Activity;

import com.lc.base.ActionDialog;
import com.lc.base.view.dialog.CommonDialog;

public class DialogFactory {
    /**
     * Builds a CommonDialog from the given fields and shows it; gravity places the message text.
     */
    public static CommonDialog createDialog(Activity activity, String title, CharSequence message, int gravity, boolean cancelable, ActionDialog.DialogButton... buttons) {
        return CommonDialog.newBuilder(activity).setTitle(title).setContent(message).setGravity(gravity).setCancelable(cancelable).setButtons(buttons).build();
    }
}
