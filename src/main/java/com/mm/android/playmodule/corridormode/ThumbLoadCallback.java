/*
 * Receives the result of decrypting a cover thumbnail with a dialog-entered password and records
 * it in the owner's loadingStates under the thumbnail URL. It then posts LoadFailedRunnable or
 * PasswordVerifiedRunnable to the UI thread.
 */
package com.mm.android.playmodule.corridormode;

import android.text.TextUtils;

import app.ellalia.EllaLiaManager;

import com.mm.android.playmodule.utils.EncryptedImageDecoder;

class ThumbLoadCallback implements EncryptedImageDecoder.DecodeCallback {
    final int winId;

    final CorridorPCRPlaybackFragment owner;

    ThumbLoadCallback(CorridorPCRPlaybackFragment owner, int winId) {
        this.owner = owner;
        this.winId = winId;
    }

    @Override
    public void onError(int i) {
        owner.loadingStates.put(owner.recordInfo.getBackgroudThumbUrl(), true);
        // Nothing is posted once the fragment has no activity.
        if (owner.getActivity() == null) {
            return;
        }
        owner.getActivity().runOnUiThread(new LoadFailedRunnable(this));
    }

    @Override
    public void onSuccess(String password) {
        owner.loadingStates.put(owner.recordInfo.getBackgroudThumbUrl(), false);

        // A password other than the serial is stored for the serial. The window data keyed by that
        // password is then removed and the window is allowed to play.
        if (!TextUtils.equals(password, owner.recordInfo.getDeviceSnCode())) {
            EllaLiaManager.INSTANCE.getPwdManager().savePwd(owner.recordInfo.getDeviceSnCode(), password);
            owner.getVideoView().removeWindowData(owner.getCurrentWinId(), password);
            owner.getVideoView().putWindowBoolean(owner.getCurrentWinId(), "lc.player.property.CAN_PLAY", true);
        }

        if (owner.getActivity() == null) {
            return;
        }

        owner.getActivity().runOnUiThread(new PasswordVerifiedRunnable(this));
    }
}
