/*
 * Decides on receipt whether an SOS alarm push can skip the notification and open SOSAlarmActivity
 * at once. When the app is in the foreground, not busy and unlocked, the skip URL's query is
 * parsed into PushRedDotHandler.AlarmPushMessage. That is copied into a UniAlarmMessageInfo and
 * sent to the activity under MESSAGE_INFO, and true is returned. Otherwise it returns false
 * without opening anything. The message built matches the one SosAlarmClickInterceptor opens on
 * click.
 */
package com.mm.android.messagemodule.push.interceptor;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import app.base.common.context.AppContextHolder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.lib.dispatch.util.UrlUtils;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.push.handler.iml.PushRedDotHandler;
import com.mm.android.messagemodule.push.keys.PushMessageKeys;
import com.mm.android.messagemodule.saas.entity.UniAlarmMessageType;
import com.mm.android.messagemodule.utils.PushMessageUtils;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.Map;

/**
 * @brief SOS报警消息拦截器
 * 无需走通知时直接打开SOS报警页
 */
@Keep
public class SosAlarmInterceptor implements IMessageInterceptor {

    private final IPushMessage message;

    public SosAlarmInterceptor(IPushMessage message) {
        this.message = message;
    }

    /**
     * A notification is used when the app is in the background, when CommonConstants.isBusy is
     * true, or when the app lock has not been passed.
     */
    private boolean isNeedShowSOSNotification() {
        // Any one of the three conditions is enough; the unlock check goes through the app
        // provider from ProviderRouter.
        return !ViewUtils2.isAppForeground(AppContextHolder.getContext()) ||CommonConstants.isBusy ||  !ProviderRouter.getAppProvider().isUnlocked();
    }


    @Override
    public boolean interceptNotifyMessage() {
        if (message==null) return false;

        // Checked before any parsing, so a push that needs a notification does no URL work.
        if (isNeedShowSOSNotification()){
            return false;
        }

        try {
            Map<String, String> map = UrlUtils.parseQuery(message.skip());
            // Without the contentKey parameter the push is left unhandled, whatever else the URL
            // holds.
            String value = map.get(PushMessageKeys.contentKey);
            if (value == null) {
                return false;
            } else {
                PushRedDotHandler.AlarmPushMessage pushMessage =
                        JsonUtils.parse(JsonUtils.toJson(map), PushRedDotHandler.AlarmPushMessage.class);
                if (pushMessage != null) {
                    // One parsed value serves as both time and server time; the push's time, as a
                    // string, is the second argument.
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
                    // Linkage is flagged when the skip URL contains "alarm/linkage" anywhere, not
                    // only as the path.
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
            // Any exception, including a parse failure, yields false.
            return false;
        }
    }

}
