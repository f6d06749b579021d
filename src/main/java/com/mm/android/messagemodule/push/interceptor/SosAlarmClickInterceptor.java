/*
 * Turns a click on an SOS alarm push into an opened SOS alarm screen. The query parameters of the
 * skip URL are serialised to JSON again and parsed as PushRedDotHandler.AlarmPushMessage. That is
 * copied into a UniAlarmMessageInfo and passed to SOSAlarmActivity in a Bundle under MESSAGE_INFO.
 * Unlike SosAlarmInterceptor, it opens the screen whatever the app's foreground, lock or busy
 * state.
 */
package com.mm.android.messagemodule.push.interceptor;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.lib.dispatch.util.UrlUtils;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.push.keys.PushMessageKeys;
import com.mm.android.messagemodule.push.handler.iml.PushRedDotHandler;
import com.mm.android.messagemodule.saas.entity.UniAlarmMessageType;
import com.mm.android.messagemodule.utils.PushMessageUtils;

import java.util.Map;

/**
 * @brief SOS报警消息点击拦截器
 * 只管跳转
 */
@Keep
public class SosAlarmClickInterceptor implements IMessageInterceptor {
    private final IPushMessage message;

    public SosAlarmClickInterceptor(IPushMessage message) {
        this.message = message;
    }

    @Override
    public boolean interceptNotifyMessage() {
        if (message == null) return false;

        try {
            Map<String, String> map = UrlUtils.parseQuery(message.skip());
            // The contentKey parameter only serves as a presence check. Its value is not used
            // further, and without it the click is not intercepted.
            String value = map.get(PushMessageKeys.contentKey);
            if (value == null) {
                return false;
            } else {
                PushRedDotHandler.AlarmPushMessage pushMessage =
                        JsonUtils.parse(JsonUtils.toJson(map), PushRedDotHandler.AlarmPushMessage.class);
                if (pushMessage != null) {
                    // The time is parsed from dtime, with the push's own time, turned into a
                    // string, as the second argument; the result fills both time and server time.
                    long serverTime = PushMessageUtils.parseTimeOrFallback(pushMessage.dtime, message.time() + "");

                    UniAlarmMessageInfo newMessage = new UniAlarmMessageInfo();
                    newMessage.setDeviceId(pushMessage.getDeviceId());
                    newMessage.setChildId(pushMessage.getApId());
                    newMessage.setTime(serverTime);
                    newMessage.setId(pushMessage.getAlarmId());
                    newMessage.setName(pushMessage.name);
                    newMessage.setAlarmMessageType(UniAlarmMessageType.sosAlarm.name());
                    newMessage.setChildType(pushMessage.apType);
                    newMessage.setTitle(pushMessage.title);
                    // Reads the incoming push's skip URL, as SosAlarmInterceptor does.
                    newMessage.setHasLinkage(message.skip().contains("alarm/linkage"));
                    newMessage.setServerTime(serverTime);
                    newMessage.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("MESSAGE_INFO", newMessage);
                    ARouter.getInstance().build("/DHDeviceModule/activity/SOSAlarmActivity").with(bundle)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                    return true;
                } else {
                    return false;
                }

            }
        } catch (Exception e) {
            // Parse or navigation errors are swallowed and reported as not intercepted.
            return false;
        }
    }
}
