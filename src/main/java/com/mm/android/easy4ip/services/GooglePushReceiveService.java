/*
 * Receives FCM messages for a logged-in user. It turns each message's collapse key into a
 * PushMessage from MessageCenter, which then handles itself with the sender id.
 */
package com.mm.android.easy4ip.services;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorreno.videoview.VideoLog;
import com.mm.android.easy4ip.message.push.PushMessage;
import com.mm.android.easy4ip.message.push.MessageCenter;
import com.mm.android.easy4ip.share.helper.ShareUtils;

public class GooglePushReceiveService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (!ShareUtils.isLogin(this)) {
            return;
        }
        String id = remoteMessage.getCollapseKey();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The collapse key decides whether an LcPush message or the other kind is built. A null
        // result means no message type fits, and the push is dropped.
        boolean isLcpush = ShareUtils.isLcPush(id);
        PushMessage message = MessageCenter.getInstance().createMessage(isLcpush, remoteMessage.getCollapseKey());
        VideoLog.log("225650", remoteMessage.getCollapseKey());
        if (message == null) {
            return;
        }
        message.setFromPush(true);
        message.handle(this, remoteMessage.getFrom(), remoteMessage.getCollapseKey());
    }

}
