/*
 * Receives HMS push callbacks. New tokens are stored in DataStore under HUAWEI_PUSH_TOKEN, and
 * message payloads are forwarded as strings to the callback registered on HuaweiChannel. Send
 * results and token errors are only logged under the same tag.
 */
package com.mm.android.easy4ip.services;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.hms.push.SendException;
import com.mm.android.messagemodule.push.channel.impl.HuaweiChannel;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ApiManager;

public class HmsPushReceiveService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        // An empty or null token is ignored, so the last stored token stays in place.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // HMS token
        String chooseSensorToken = token;
        LogUtils.log("29217", "onNewToken(HmsPushReceiveService.java:36)" + "------->>" + token);
        // Stores the raw token using the context held by ApiManager rather than this service.
        DataStore.getInstance(ApiManager.getInstance().getContext()).putString("HUAWEI_PUSH_TOKEN", chooseSensorToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // A null message is logged and dropped.
        if (message == null) {
            LogUtils.log("29217", "onMessageReceived(HmsPushReceiveService.java:49)" + "------->>" + "Received message entity is null!");
            return;
        }
        LogUtils.log("29217", "onMessageReceived(HmsPushReceiveService.java:52)" + "------->>" + message.getData());
        // Only a non-empty data string is forwarded. Without a registered HuaweiChannel callback,
        // the message is logged and dropped.
        if(!TextUtils.isEmpty(message.getData())){
            // The message module's Huawei channel parses the push and shows it (its push handlers),
            // as the Google push service hands its pushes to the Google channel.
            if (HuaweiChannel.getCallback() == null) {
                LogUtils.log("29217", "onMessageReceived(HmsPushReceiveService.java:59)" + "------->>" + "messageCenter == null");
                return;
            }
            // The first argument is an empty string, and only the payload data carries the push.
            HuaweiChannel.getCallback().onMessage("", message.getData());
        } else {
            LogUtils.log("29217", "onMessageReceived(HmsPushReceiveService.java:81)" + "------->>" + "Huaweipush: message.getData() is null");
        }
    }

    @Override
    public void onMessageSent(String msgId) {
        // This and the remaining callbacks only log and change no state.
        LogUtils.log("29217", "onMessageSent(HmsPushReceiveService.java:129)" + "------->>" + "onMessageSent called, Message id:" + msgId);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        LogUtils.log("29217", "onSendError(HmsPushReceiveService.java:140)" + "------->>" +"onSendError called, message id:" + msgId + ", ErrCode:"
                + ((SendException) exception).getErrorCode() + ", description:" + exception.getMessage());
    }

    @Override
    public void onTokenError(Exception e) {
        LogUtils.log("29217", "onTokenError(HmsPushReceiveService.java:146)" + "------->>" + e.toString());
    }
}
