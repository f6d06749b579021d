/*
 * Handles one audio-state message for a MediaLivePreviewFragment, always dismissing the fragment's
 * progress dialog first. The talk flag, fixed at construction, chooses the action: start talk, or
 * open sound on the selected window. Some messages trigger the action directly. Others show a hint
 * dialog, and AudioTipConfirmListener runs the same action when the user confirms.
 */
package com.mm.android.playmodule.fragment;

import android.annotation.SuppressLint;
import android.os.Message;

import com.lorreno.videoview.LCVideoView;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.playmodule.R;

class AudioTipHandler extends MessageHandler {
    final MediaLivePreviewFragment fragment;
    final boolean talk;

    AudioTipHandler(MediaLivePreviewFragment fragment, boolean talk) {
        this.fragment = fragment;
        this.talk = talk;
    }

    @Override
    @SuppressLint({"HandlerLeak"})
    public void onMessage(Message msg) {
        this.fragment.dismissProgressDialog();
        // For any what other than 1, no dialog appears: talk starts if the flag is set, and
        // otherwise nothing happens beyond the dismissal.
        if (msg.what != 1) {
            if (this.talk) {
                this.fragment.startTalk();
            }
        } else if ((msg.obj != null && (msg.obj instanceof Boolean)) ? !((Boolean) msg.obj).booleanValue() : true) {
            LCAlertDialog.Builder builder = new LCAlertDialog.Builder(this.fragment.getActivityContext());
            builder.setTitle(this.fragment.getHostContext().getResources().getString(R.string.common_hint))
                    .setMessage(this.talk ? this.fragment.getHostContext().getString(R.string.device_manager_turn_on_the_two_way_audio_tip) : this.fragment.getHostContext().getString(R.string.device_manager_turn_on_the_volume_audio_tip))
                    .setRightButton(R.string.common_confirm, new AudioTipConfirmListener(this));
            LCAlertDialog alertDialog = builder.build();
            alertDialog.setCancelOnTouchOutside(false);
            alertDialog.show(this.fragment.getActivityContext().getSupportFragmentManager(), "deviceAudioTipDialog");
        } else if (!this.talk) {
            LCVideoView videoView = this.fragment.videoView;
            videoView.openSound(videoView.getSelectedWinID());
        } else {
            this.fragment.startTalk();
        }
    }
}
