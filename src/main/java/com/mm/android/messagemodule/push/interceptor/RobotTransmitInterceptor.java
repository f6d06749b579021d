/*
 * Forwards a robot push to in-app listeners instead of opening anything. Fields from the skip URL,
 * plus the message type, title and full URL, are packed into JSON and posted on the default
 * EventBus as a TextEvent.
 */
package com.mm.android.messagemodule.push.interceptor;

import android.text.TextUtils;

import com.lc.lib.dispatch.util.UrlUtils;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.mobilecommon.eventbus.event.TextEvent;
import com.lc.lib.dispatch.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RobotTransmitInterceptor implements IMessageInterceptor {
    private final IPushMessage message;

    public RobotTransmitInterceptor(IPushMessage message) {
        this.message = message;
    }

    @Override
    public boolean interceptNotifyMessage() {
        // A null skip URL means nothing is posted and false is returned.
        String errorPageUrl = this.message.skip();
        if (errorPageUrl != null) {
            try {
                Map<String, String> map = UrlUtils.parseQuery(errorPageUrl);
                String pid = map.get("pid");
                String did = map.get("did");
                String alarmId = map.get("alarmId");
                String content = map.get("content");

                Map<String, String> params = new HashMap<>();
                params.put("msgType", this.message.msgType());
                params.put("title", this.message.title());
                params.put("pid", pid);
                params.put("did", did);
                params.put("alarmId", alarmId);
                params.put("content", content);
                params.put("errorPageUrl", errorPageUrl);
                // The event is posted for every message type; only the return value depends on the
                // type.
                EventBus.getDefault().post(new TextEvent(JsonUtils.toJson(params)));
                // Only "notify" messages count as intercepted; other types, and any exception
                // while building the event, return false.
                if (TextUtils.equals("notify", this.message.msgType())) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
