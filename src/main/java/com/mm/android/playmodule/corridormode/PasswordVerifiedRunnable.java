/*
 * Runs on the UI thread after an entered password decrypts the cover. It clears the window's
 * cover, updates its record button, dismisses a visible password dialog and starts playback.
 */
package com.mm.android.playmodule.corridormode;

import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.playback.MultiPlayerController;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.utils.PlayModuleUtils;

class PasswordVerifiedRunnable implements Runnable {
    final ThumbLoadCallback callback;

    PasswordVerifiedRunnable(ThumbLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((MultiPlayerController) callback.owner.getPlayerConfig()).clearWindow(callback.winId);
        ((PlayWindowAdapter) callback.owner.getPlayerConfig()).updateRecordButton(callback.winId);

        VideoEncryptInputDialog encryptDialog = PlayModuleUtils.getEncryptDialog(callback.owner.getActivity());
        if (encryptDialog != null && encryptDialog.isVisible()) {
            // The keyboard is hidden before the dialog is dismissed.
            encryptDialog.hideKeyboard();
            encryptDialog.dismiss();
        }

        // Playback starts in the currently selected window, which may differ from winId.
        callback.owner.playRecord(callback.owner.getCurrentWinId());
    }
}
