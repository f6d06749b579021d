package com.mm.android.playmodule.corridormode;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.playmodule.utils.PlayModuleUtils;

/**
 * On the UI thread, offers a password retry for the confirming window and puts the player back.
 */
class ConfirmErrorRunnable implements Runnable {
    final ConfirmPasswordCallback callback;

    ConfirmErrorRunnable(ConfirmPasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        FragmentActivity activity = callback.fragment.getActivity();
        String deviceName = PlayModuleUtils.getDeviceName(callback.fragment.messageInfo.getDeviceId());
        PlayModuleUtils.showPasswordRetryDialog(activity, callback.confirmWinId, deviceName, false);
        callback.fragment.restorePlayer();
    }
}
