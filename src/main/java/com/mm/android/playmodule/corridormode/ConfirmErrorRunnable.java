/*
 * Runs on the UI thread when a typed password fails to decode the cover: it reopens the password
 * dialog for the confirm window with an error prompt, then puts the player window back through
 * restorePlayer.
 */
package com.mm.android.playmodule.corridormode;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.playmodule.R;
import com.mm.android.playmodule.utils.PlayModuleUtils;

class ConfirmErrorRunnable implements Runnable {
    final ConfirmPasswordCallback callback;

    ConfirmErrorRunnable(ConfirmPasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        FragmentActivity activity = callback.fragment.getActivity();
        // The password dialog comes back showing the password error.
        PlayModuleUtils.showEncryptInputDialogWithMode(activity, callback.fragment, callback.confirmWinId,
                PlayModuleUtils.hasTcmAbility(callback.fragment.messageInfo.getDeviceId()), false, R.string.device_manager_password_error);
        // Runs after the dialog call, so the window behind the dialog shows a cover or is cleared.
        callback.fragment.restorePlayer();
    }
}
