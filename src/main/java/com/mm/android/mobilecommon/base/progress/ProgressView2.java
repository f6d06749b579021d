/*
 * Contract for screens that show or dismiss a progress dialog built from a layout resource and
 * take a cancel listener for it.
 */
package com.mm.android.mobilecommon.base.progress;

import android.content.DialogInterface;

import androidx.annotation.LayoutRes;

public interface ProgressView2 {
    void dismissProgressDialog();

    void showProgressDialog(@LayoutRes int i);

    void setProgressDialogCancelListener(DialogInterface.OnCancelListener listener);
}
