/*
 * UI-thread step after a stored-password cover decode fails: restores the player unless the
 * message is still current and playbackQueried is set.
 */
package com.mm.android.playmodule.corridormode;

class CoverErrorRunnable implements Runnable {
    final PasswordCallback callback;

    CoverErrorRunnable(PasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!this.callback.info.equals(this.callback.fragment.messageInfo) || !this.callback.fragment.playbackQueried) {
            this.callback.fragment.restorePlayer();
        }

    }
}
