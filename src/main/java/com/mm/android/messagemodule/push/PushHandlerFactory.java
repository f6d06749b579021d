/*
 * Chooses how a tapped push message is handled. createHandler parses the raw JSON with fastjson.
 * User or system messages get a MessageInfoHandler with the message time. Other messages are
 * parsed into an IPushMessage and get a UrlJumpHandler, unless a click interceptor claims them.
 * LogOnlyHandler is the result for empty or unparsable text and for intercepted messages.
 */
package com.mm.android.messagemodule.push;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lc.lib.dispatch.util.JsonUtils;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.push.contract.PushHandler;
import com.mm.android.messagemodule.push.handler.iml.LogOnlyHandler;
import com.mm.android.messagemodule.push.handler.iml.MessageInfoHandler;
import com.mm.android.messagemodule.push.handler.iml.UrlJumpHandler;
import com.mm.android.messagemodule.push.interceptor.MessageClickInterceptorManager;
import com.mm.android.messagemodule.push.parser.DefaultPushMessageParser;
import com.mm.android.messagemodule.push.keys.PushMessageKeys;
import com.mm.android.mobilecommon.common.AppNotificationTag;

public class PushHandlerFactory {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile PushHandlerFactory instance;

    public static PushHandlerFactory getInstance() {
        if (instance == null) {
            synchronized (PushHandlerFactory.class) {
                if (instance == null) {
                    instance = new PushHandlerFactory();
                }
            }
        }
        return instance;
    }

    /**
     * True when there is a message type but no skip, or when the source equals USER or SYSTEM
     * ignoring case. For example, type "a" with skip "" gives true, type "a" with skip "s" and
     * source "user" gives true, and a null source with a skip gives false, because
     * equalsIgnoreCase(null) is false.
     */
    private boolean isUserOrSystemMessage(String msgTypeStr, String skipStr, String msgSourceStr) {
        if (!TextUtils.isEmpty(msgTypeStr) && TextUtils.isEmpty(skipStr)) {
            return true;
        }
        return AppNotificationTag.MsgSourceType.USER.name().equalsIgnoreCase(msgSourceStr) ||
                AppNotificationTag.MsgSourceType.SYSTEM.name().equalsIgnoreCase(msgSourceStr);
    }

    public PushHandler createHandler(String pushMessage) {
        // Starts as the fallback so that every early return and intercepted message still gets a
        // non-null handler.
        PushHandler pushHandler = new LogOnlyHandler(pushMessage);
        if (!TextUtils.isEmpty(pushMessage)) {
            JSONObject jsonObject = JsonUtils.parse(pushMessage, JSONObject.class);
            if (jsonObject == null) {
                return pushHandler;
            }

            String msgType = jsonObject.getString(PushMessageKeys.msgTypeKey);
            String skip = jsonObject.getString(PushMessageKeys.skipKey);
            // getLongValue gives 0 when the time key is missing.
            long time = jsonObject.getLongValue(PushMessageKeys.timeKey);
            String msgSource = jsonObject.getString(PushMessageKeys.msgSourceKey);
            if (isUserOrSystemMessage(msgType, skip, msgSource)) {
                pushHandler = new MessageInfoHandler(pushMessage, time);
            } else {
                // A new parser is built for each call, and the message is parsed a second time
                // into an IPushMessage for the interceptors and the jump handler.
                IPushMessage message = new DefaultPushMessageParser().parse(pushMessage);
                // If any click interceptor claims the message, pushHandler keeps its
                // LogOnlyHandler value.
                if (!MessageClickInterceptorManager.getInstance().interceptor(message)) {
                    pushHandler = new UrlJumpHandler(message, true);
                }
            }
            return pushHandler;
        }
        return pushHandler;
    }
}
