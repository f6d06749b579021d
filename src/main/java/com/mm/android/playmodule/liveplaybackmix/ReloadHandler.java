/*
 * Handles the answer to the delete request sent by DialogConfirmListener. The message content is
 * ignored, so it runs the same whatever the result. If the view is alive, it dismisses the
 * progress dialog, rebuilds the window through checkEncryptAndBuild and stops PTZ.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.os.Message;

import com.mm.android.mobilecommon.base.MessageHandler;

class ReloadHandler extends MessageHandler {

    final DialogConfirmListener listener;

    ReloadHandler(DialogConfirmListener l) {
        listener = l;
    }

    @Override
    public void onMessage(Message msg) {
        if (!listener.fragment.isViewAlive())
            return;
        listener.fragment.dismissProgressDialog();
        listener.fragment.checkEncryptAndBuild(listener.winId);
        listener.fragment.stopPtz();
    }
}
