/*
 * Runs on the UI thread after an image decode failure reported through LoadResultCallback. It
 * shows a password error in the encrypt dialog only when that dialog is visible for the same
 * window and the load had a URL. If the panorama view currently shows that window, it marks the
 * load failed and records the KeyError build state in the window data.
 */
package com.mm.android.playmodule.liveplaybackmix;

import com.mm.android.playmodule.R;
import com.mm.base.play_commponent.utils.MediaPlayPropertyKey;

class ErrorRunnable implements Runnable {

    final LoadResultCallback callback;
    final boolean hasUrl;

    ErrorRunnable(LoadResultCallback callback, boolean hasUrl) {
        this.callback = callback;
        this.hasUrl = hasUrl;
    }

    @Override
    public void run() {
        if (callback.fragment.encryptDialog != null) {
            if (callback.fragment.encryptDialog.isVisible() && callback.winId == callback.fragment.encryptDialog.getChannelId()) {
                if (hasUrl) {
                    callback.fragment.encryptDialog.showError(R.string.device_manager_password_error);
                }
            }
        }
        if (callback.fragment.panoramaView != null
                && callback.fragment.panoramaView.getWinID() == callback.winId) {
            callback.fragment.processLoadPanoramaFailed(callback.winId, true);
            // The video view is checked only after processLoadPanoramaFailed, so the failure
            // handling still runs when it is gone; only the state write is skipped.
            if (callback.fragment.getVideoView() == null)
                return;
            callback.fragment.getVideoView().putWindowData(callback.winId, "BUILD_PANORAMA_STATE", MediaPlayPropertyKey.BuildPanoramaState.KeyError);
        }
    }
}
