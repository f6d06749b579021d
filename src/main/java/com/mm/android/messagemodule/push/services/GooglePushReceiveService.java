/*
 * Receives Firebase Cloud Messaging traffic. Incoming data payloads are turned into JSON and
 * handed to the GoogleChannel callback and to the debug guide's key-value listener. New
 * registration tokens are stored and may trigger a switch query.
 */
package com.mm.android.messagemodule.push.services;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lc.btl.util.JsonHelper;
import com.lc.debug.guide.GuideManager;
import com.lc.debug.guide.contract.GuideProvider;
import com.mm.android.messagemodule.push.channel.impl.GoogleChannel;
import com.mm.android.messagemodule.utils.MessageHelper;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * 服务端透传信息，在APP前台或后台时接收，
 */
public class GooglePushReceiveService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Logs the sender before the cached-value gate, so ignored messages still leave a log
        // line.
        LogUtils.debug("225650", "GooglePushReceiveService" + message.getFrom());
        // Messages are ignored entirely unless MessageHelper.hasCachedValue() is true.
        if (!MessageHelper.hasCachedValue()) {
            return;
        }

        // The whole data map becomes one JSON string; an empty result stops delivery to both
        // listeners.
        String data = JsonHelper.toJson(message.getData());
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // Both listeners receive an empty string as the first argument and the JSON as the second;
        // each is skipped when absent.
        if (GoogleChannel.getCallback() != null) {
            GoogleChannel.getCallback().onMessage("", data);
        }

        if (!TextUtils.isEmpty(data)) {
            GuideProvider guideProvider = GuideManager.getInstance().getGuideProvider();
            if (guideProvider != null && guideProvider.getKeyValueListener() != null) {
                guideProvider.getKeyValueListener().onEntry("", data);
            }
        }
    }

    /**
     * The token is always stored locally first. It is uploaded only when the push token is readable and a
     * user is signed in; otherwise it waits in DataStore under "google_push_token".
     */
    @Override
    public void onNewToken(@NonNull String registration_id) {
        // Empty tokens are dropped before anything is logged or stored.
        if (TextUtils.isEmpty(registration_id)) {
            return;
        }

        LogUtils.error("29217", "onNewToken(GooglePushReceiveService.java:47)------->>" + registration_id);
        DataStore.getInstance(this).putString("google_push_token", registration_id);
        if (!TextUtils.isEmpty(ProviderRouter.getPushConfigProvider().getPushToken())) {
            if (MessageHelper.hasCachedValue()) {
                ProviderRouter.getPushConfigProvider().queryAllSwitches(null);
            }
        }
    }

}
