/*
 * UI-thread step after a typed password decodes the cover: clears the decoded window and refreshes
 * its record button, closes the password dialog if it is showing, and starts playback in the
 * fragment's current window.
 */
package com.mm.android.playmodule.corridormode;

import com.mm.android.playmodule.playback.MultiPlayerController;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.utils.PlayModuleUtils;

class ConfirmSuccessRunnable implements Runnable {
    final ConfirmPasswordCallback callback;

    ConfirmSuccessRunnable(ConfirmPasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LogUtils.debug("CorridorAlarmMessagePlaybackFragment", "confirm---->onSuccess--->runOnUiThread");
        ((MultiPlayerController) this.callback.fragment.getPlayerConfig()).clearWindow(this.callback.windowId);
        ((PlayWindowAdapter) this.callback.fragment.getPlayerConfig()).updateRecordButton(this.callback.windowId);
        VideoEncryptInputDialog dialog = PlayModuleUtils.getEncryptDialog(callback.fragment.getActivity());
        // The dialog is looked up from the activity and may already be gone or hidden; it is only
        // touched while it is visible.
        if (dialog != null && dialog.isVisible()) {
            dialog.hideKeyboard();
            dialog.showErrorView();
            dialog.dismiss();
        }

        callback.fragment.playRecord(callback.fragment.getCurrentWinId());
    }
}
