package com.mm.android.playmodule.corridormode;

import com.mm.android.playmodule.playback.PlayWindowAdapter;

class CoverSuccessRunnable implements Runnable {
    final PasswordCallback callback;

    CoverSuccessRunnable(PasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((PlayWindowAdapter) this.callback.fragment.playController).prepareCover(this.callback.windowId);
        ((PlayWindowAdapter) this.callback.fragment.playController).showCoverImage(this.callback.windowId);

    }
}
