/*
 * Handles the confirm button of the audio hint dialog that AudioTipHandler builds: it dismisses
 * the dialog, then either opens sound on the video view's selected window or starts talk,
 * depending on the handler's talk flag.
 */
package com.mm.android.playmodule.fragment;

import com.lorreno.videoview.LCVideoView;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;

class AudioTipConfirmListener implements LCAlertDialog.ButtonClickListener {
    final AudioTipHandler handler;

    AudioTipConfirmListener(AudioTipHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onButtonClick(LCAlertDialog lcAlertDialog, int which, boolean isChecked) {
        lcAlertDialog.dismiss();
        AudioTipHandler audioTipHandler = this.handler;
        if (!audioTipHandler.talk) {
            LCVideoView lCVideoView = audioTipHandler.fragment.videoView;
            lCVideoView.openSound(lCVideoView.getSelectedWinID());
            return;
        }
        audioTipHandler.fragment.startTalk();
    }
}
