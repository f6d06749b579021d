/*
 * Turns a user push into a UniUserPushMessageInfo tagged UserPushMessage. It fills the bean from
 * msgId, msgType, device id, msgDeviceTime, the nested alert, title and url. It then posts the
 * bean on the default EventBus under an event name derived from its type. The bean is returned
 * only when the payload carried an alert. Any parse failure yields null without posting.
 */
package com.mm.android.messagemodule.push.messagecenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lc.message.bean.UniMessageInfo;
import com.lc.message.bean.UniUserPushMessageInfo;
import com.mm.android.messagemodule.utils.AlarmMessageUtils;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class UserPushMessageHandler extends BaseMessageParser {

    private volatile static UserPushMessageHandler instance;

    /**
     * Lazy singleton using double-checked locking; volatile makes the published instance fully
     * visible to threads that skip the lock.
     */
    public static UserPushMessageHandler getInstance() {
        if (instance == null) {
            synchronized (UserPushMessageHandler.class) {
                if (instance == null) {
                    instance = new UserPushMessageHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Null comes back for a missing msgId, a failed step, or a payload without an alert. A step
     * fails on a non-numeric msgId or msgDeviceTime or on an alert that is not a JSON object.
     */
    @Override
    public UniMessageInfo parse(Context context, String message) {
        try {
            JSONObject json = new JSONObject(message);
            if (!json.has("msgId")) {
                return null;
            }
            UniUserPushMessageInfo messageInfo = new UniUserPushMessageInfo();

            if (json.has("msgId")) {
                // Long.valueOf throws NumberFormatException for non-numeric ids, which ends
                // parsing with null.
                messageInfo.setId(Long.valueOf(json.getString("msgId")));
            }

            if (json.has("msgType")) {
                messageInfo.setType(json.getString("msgType"));
            }

            if (json.has("msgDeviceId")) {
                messageInfo.setDeviceId(json.getString("msgDeviceId"));
            }

            if (json.has("msgDeviceTime")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                TimeZone timeZoneUTC = TimeZone.getTimeZone("UTC");
                sdf.setTimeZone(timeZoneUTC);
                // msgDeviceTime is in seconds. For example "3600" becomes 3600000 ms, formatted in
                // UTC as "1970-01-01 01:00:00" and parsed back by DateUtils with the same pattern.
                String timeZone = sdf.format(new Date(Long.valueOf(json.getString("msgDeviceTime")) * 1000));
                Date temp = DateUtils.parseDate(timeZone, "yyyy-MM-dd HH:mm:ss");
                messageInfo.setTime(temp.getTime());
            }

            if (json.has("alert")) {
                // Always true at this point, since the branch is entered only when the key exists.
                messageInfo.setHasAlert(json.has("alert"));
                // The alert must itself be a JSON object; plain text throws and the method returns
                // null before anything is posted.
                JSONObject alert = new JSONObject(json.getString("alert"));
                if (alert.has("launch-image")) {
                    messageInfo.setAlertLaunchImage(alert.getString("launch-image"));
                }

                if (alert.has("body")) {
                    messageInfo.setAlertBody(alert.getString("body"));
                }
            }

            if (json.has("title")) {
                messageInfo.setTitle(json.getString("title"));
            }

            if (json.has("did")) {
                // Set after msgDeviceId, so did wins when both keys are present.
                messageInfo.setDeviceId(json.getString("did"));
            }

            if (json.has("url")) {
                String url = json.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    // Language code appended only when the URL is non-empty; an empty URL is kept
                    // as is.
                    url += "&lan=" + ProviderRouter.getAppProvider().getLanguageCode();
                }
                messageInfo.setUrl(url);
            }

            messageInfo.mMsgType = UniMessageInfo.MsgType.UserPushMessage;
            // The event name is derived from the message type, and the bean travels in the Bundle
            // under "MESSAGE_INFO".
            String next = AlarmMessageUtils.getNewMessageEvent(messageInfo.getType());
            PayloadEvent payloadEvent = new PayloadEvent(next, messageInfo.getType());
            Bundle bundle = new Bundle();
            bundle.putSerializable("MESSAGE_INFO", messageInfo);
            payloadEvent.setExtras(bundle);
            // Posted even for messages without an alert, which then return null to the caller.
            EventBus.getDefault().post(payloadEvent);

            if (messageInfo.isHasAlert()) {
                return messageInfo;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
