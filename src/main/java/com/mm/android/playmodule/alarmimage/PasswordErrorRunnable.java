/*
 * Runs on the UI thread after a typed password fails to decode the picture of callback.index.
 */
package com.mm.android.playmodule.alarmimage;

import android.view.View;

import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.utils.PlayModuleUtils;

class PasswordErrorRunnable implements Runnable {

    final DecryptResultCallback callback;

    PasswordErrorRunnable(DecryptResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        VideoEncryptInputDialog inputDialog = PlayModuleUtils
                .getEncryptDialog(callback.fragment.getActivity());
        // It acts only while the password dialog is still open for this same page; if the dialog
        // was closed or belongs to another index, nothing changes.
        if (inputDialog == null || !inputDialog.isVisible()
                || inputDialog.getChannelId() != callback.index) {
            return;
        }
        // The dialog is shown again in error mode with the password-error message, and the lock
        // icon is shown so a tap can reopen the dialog.
        PlayModuleUtils.showEncryptInputDialogWithMode(callback.fragment.getActivity(),
                callback.fragment, callback.index,
                PlayModuleUtils.hasTcmAbility(callback.fragment.getDeviceSnOrId()), false,
                R.string.device_manager_password_error);
        callback.fragment.lockedStateView.setVisibility(View.VISIBLE);
    }
}
