/*
 * Turns a system push, keyed by messageID, into a UniSystemMessageInfo of type System. The bean
 * always has an alert flag set, so every payload that parses is returned. Missing messageID or any
 * parse error gives null.
 */
package com.mm.android.messagemodule.push.messagecenter;

import android.content.Context;

import com.lc.message.bean.UniMessageInfo;
import com.lc.message.bean.UniSystemMessageInfo;

import org.json.JSONObject;

class SystemMessageHandler extends BaseMessageParser {
    private volatile static SystemMessageHandler instance;

    public static SystemMessageHandler getInstance() {
        if (instance == null) {
            synchronized (SystemMessageHandler.class) {
                if (instance == null) {
                    instance = new SystemMessageHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Works only on payloads with "messageID". A non-numeric id or time throws, and the catch
     * turns that into null.
     */
    @Override
    public UniMessageInfo parse(Context context, String message) {
        try {
            JSONObject json = new JSONObject(message);
            if (json.has("messageID")) {
                UniSystemMessageInfo messageInfo = new UniSystemMessageInfo();

                if (json.has("messageID")) {
                    messageInfo.setId(Long.valueOf(json.getString("messageID")));
                }

                if (json.has("time")) {
                    // time is in seconds and is stored as milliseconds, so "5" becomes 5000.
                    messageInfo.setTime(Long.valueOf(json.getString("time")) * 1000);
                }

                if (json.has("title")) {
                    messageInfo.setTitle(json.getString("title"));
                }

                if (json.has("content")) {
                    messageInfo.setContent(json.getString("content"));
                    // The content text doubles as the alert body shown for the notification.
                    messageInfo.setAlertBody(json.getString("content"));
                }

                if (json.has("urlAddress")) {
                    messageInfo.setURL(json.getString("urlAddress"));
                }

                messageInfo.setType(UniSystemMessageInfo.Type.System);
                messageInfo.mMsgType = UniMessageInfo.MsgType.SystemMessage;
                // Forced true, unlike the user and security handlers, which set it only when an
                // alert key exists.
                messageInfo.setHasAlert(true);
                return messageInfo;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
