/*
 * Receives decode results from EncryptedImageDecoder for one window and URL. Both methods pass
 * their UI work to the activity's UI thread, onError through ErrorRunnable and onSuccess through
 * SuccessRunnable. Those runnables read fragment, winId and url from this object. When the
 * fragment has no activity, the UI work is skipped.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.text.TextUtils;

import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;

class LoadResultCallback implements EncryptedImageDecoder.DecodeCallback {

    final PanoramaViewFragment fragment;
    final int winId;
    final String url;

    LoadResultCallback(PanoramaViewFragment fragment, int winId, String url) {
        this.fragment = fragment;
        this.winId = winId;
        this.url = url;
    }

    @Override
    public void onError(int errorCode) {
        // The loaded flag and decryptErrorCode are set before the activity check, so they are
        // recorded even when no UI update can follow.
        if (fragment.getVideoView() != null)
            fragment.getVideoView().putWindowBoolean(winId,
                    "PANORAMA_HAS_LOADED", false);
        LogUtils.debug("PTZ", "onError" + errorCode);
        fragment.decryptErrorCode = errorCode;
        if (fragment.getActivity() == null)
            return;
        final boolean hasUrl = !TextUtils.isEmpty(url);
        fragment.getActivity().runOnUiThread(new ErrorRunnable(this, hasUrl));
    }

    @Override
    public void onSuccess(final String result) {
        LogUtils.debug("PTZ", "onSuccess" + result);
        if (fragment.getActivity() == null)
            return;
        fragment.getActivity().runOnUiThread(new SuccessRunnable(this, result));
    }
}
