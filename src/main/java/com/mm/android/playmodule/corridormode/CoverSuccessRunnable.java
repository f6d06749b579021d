/*
 * UI-thread step after a stored-password cover decodes: clears the window the cover was loaded
 * into and refreshes its record button through the fragment's player controller.
 */
package com.mm.android.playmodule.corridormode;

import com.mm.android.playmodule.playback.MultiPlayerController;
import com.mm.android.playmodule.playback.PlayWindowAdapter;

class CoverSuccessRunnable implements Runnable {
    final PasswordCallback callback;

    CoverSuccessRunnable(PasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((MultiPlayerController) this.callback.fragment.getPlayerConfig()).clearWindow(this.callback.windowId);
        ((PlayWindowAdapter) this.callback.fragment.getPlayerConfig()).updateRecordButton(this.callback.windowId);

    }
}
