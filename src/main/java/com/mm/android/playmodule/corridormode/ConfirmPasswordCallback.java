/*
 * Decode callback for a cover image decrypted with a password the user just typed. On success it
 * marks the thumbnail as loaded. If the password differs from the device id, it saves it, hands it
 * to the current player source and marks the window playable, then posts ConfirmSuccessRunnable.
 * On failure it marks the thumbnail as failed and posts ConfirmErrorRunnable. Once the fragment
 * has no activity, both results stop after the loadingStates update.
 */
package com.mm.android.playmodule.corridormode;

import app.ellalia.EllaLiaManager;

import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;

class ConfirmPasswordCallback implements EncryptedImageDecoder.DecodeCallback {
    final CorridorAlarmMessagePlaybackFragment fragment;
    final String thumbUrl;
    /**
     * windowId is the window whose cover is cleared on success; confirmWinId is the window that
     * the reopened password dialog targets on error.
     */
    final int windowId;
    final int confirmWinId;

    ConfirmPasswordCallback(CorridorAlarmMessagePlaybackFragment fragment, String thumbUrl, int windowId, int confirmWinId) {
        this.fragment = fragment;
        this.thumbUrl = thumbUrl;
        this.windowId = windowId;
        this.confirmWinId = confirmWinId;
    }

    @Override
    public void onSuccess(final String pwd) {
        fragment.loadingStates.put(this.thumbUrl, false);
        LogUtils.debug("CorridorAlarmMessagePlaybackFragment", "confirm---->onSuccess");
        String sn = fragment.messageInfo.getDeviceId();
        if (!pwd.equals(sn)) {
            EllaLiaManager.INSTANCE.getPwdManager().savePwd(sn, pwd);
            ((EncryptedSource) fragment.getVideoView().getPlayerSource2(fragment.getCurrentWinId())).setPassword(pwd);
            fragment.getVideoView().putWindowBoolean(fragment.getCurrentWinId(), "lc.player.property.CAN_PLAY", true);
        }

        if (fragment.getActivity() == null) {
            return;
        }

        fragment.getActivity().runOnUiThread(new ConfirmSuccessRunnable(this));
    }

    @Override
    public void onError(int errorCode) {
        fragment.loadingStates.put(this.thumbUrl, true);
        LogUtils.debug("CorridorAlarmMessagePlaybackFragment", "confirm---->onError");
        if (fragment.getActivity() == null) {
            return;
        }

        fragment.getActivity().runOnUiThread(new ConfirmErrorRunnable(this));
    }
}
