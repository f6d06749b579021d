/*
 * Runs on the UI thread after a cover decrypt with an entered password fails. It shows a password
 * error, choosing TCM mode from the record's serial, and then refreshes the fragment's cover
 * state.
 */
package com.mm.android.playmodule.corridormode;

import com.mm.android.playmodule.utils.PlayModuleUtils;

class LoadFailedRunnable implements Runnable {
    final ThumbLoadCallback callback;

    LoadFailedRunnable(ThumbLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        PlayModuleUtils.showEncryptPasswordError(
                callback.owner.getActivity(),
                callback.winId,
                PlayModuleUtils.hasTcmAbility(callback.owner.recordInfo.getDeviceSnCode()),
                false);

        callback.owner.refreshPlayControls();
    }
}
