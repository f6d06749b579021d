/*
 * Decode callback that loadCover uses when the cover is decrypted with the stored cloud password
 * or the device id. Each result records in loadingStates, keyed by the thumbnail URL, whether
 * decoding failed. It then posts CoverSuccessRunnable or CoverErrorRunnable to the UI thread, and
 * skips that step once the fragment has no activity.
 */
package com.mm.android.playmodule.corridormode;

import com.lc.message.bean.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;

class PasswordCallback implements EncryptedImageDecoder.DecodeCallback {
    final CorridorAlarmMessagePlaybackFragment fragment;
    final String thumbUrl;
    final int windowId;
    /**
     * The message the cover belongs to; CoverErrorRunnable compares it with the fragment's current
     * message.
     */
    final UniAlarmMessageInfo info;

    PasswordCallback(CorridorAlarmMessagePlaybackFragment fragment, String thumbUrl, int windowId, UniAlarmMessageInfo info) {
        this.fragment = fragment;
        this.thumbUrl = thumbUrl;
        this.windowId = windowId;
        this.info = info;
    }

    @Override
    public void onSuccess(final String pwd) {
        fragment.loadingStates.put(this.thumbUrl, false);
        LogUtils.debug("CorridorAlarmMessagePlaybackFragment", "onSuccess");
        if (this.fragment.getActivity() == null) {
            return;
        }

        this.fragment.getActivity().runOnUiThread(new CoverSuccessRunnable(this));
    }

    @Override
    public void onError(int errorCode) {
        fragment.loadingStates.put(this.thumbUrl, true);
        LogUtils.debug("CorridorAlarmMessagePlaybackFragment", "onError" + errorCode);
        if (PasswordCallback.this.fragment.getActivity() == null) {
            return;
        }
        PasswordCallback.this.fragment.getActivity().runOnUiThread(new CoverErrorRunnable(this));
    }
}
