/*
 * Runs on the UI thread after a successful decode. It marks the panorama built and passes the
 * result to the player controller as the window title only when the load had a URL.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.text.TextUtils;

class SuccessRunnable implements Runnable {

    final LoadResultCallback callback;
    final String result;

    SuccessRunnable(LoadResultCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // The encrypt dialog is closed only in mode 0, and only if it belongs to this window.
        if (callback.fragment.encryptMode == 0) {
            callback.fragment.dismissEncryptDialogIfMatch(callback.winId);
        }
        callback.fragment.panoramaView.onBuildingCompleted();
        if (!TextUtils.isEmpty(callback.url) && callback.fragment.playerController != null)
            callback.fragment.playerController.onTitleChanged(callback.winId, result);
    }
}
