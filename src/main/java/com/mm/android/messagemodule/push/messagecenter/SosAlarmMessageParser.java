/*
 * Parses an SOS accessory alarm into a UniAlarmMessageInfo. It needs a msgId and both a bound
 * device and an accessory found from the device id and msgChannelId. For those, a new-message
 * event carrying the raw payload text is posted. An sosAlarm is returned only when
 * shouldKeepSosMessage agrees; otherwise it goes to the message service's setRead with false and
 * null is returned. An sosStopAlarm also posts a type-only event, and other types are returned.
 */
package com.mm.android.messagemodule.push.messagecenter;

import android.content.Context;

import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.messagemodule.utils.AlarmMessageUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class SosAlarmMessageParser extends BaseMessageParser {
    /**
     * Shared instance created by double-checked locking in getInstance; volatile gives safe
     * publication between threads.
     */
    private static volatile SosAlarmMessageParser mSosMessageCenter;

    public static SosAlarmMessageParser getInstance() {
        if (mSosMessageCenter == null) {
            synchronized (SosAlarmMessageParser.class) {
                if (mSosMessageCenter == null) {
                    mSosMessageCenter = new SosAlarmMessageParser();
                }
            }
        }
        return mSosMessageCenter;
    }

    @Override
    public UniMessageInfo parse(Context ctx, String jsonStr) {

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (!jsonObj.has("msgId")) {
                return null;
            }
            UniAlarmMessageInfo sosAlarmInfo = new UniAlarmMessageInfo();
            if (jsonObj.has("msgId")) {
                sosAlarmInfo.setId(Long.valueOf(jsonObj.getString("msgId")));
            }
            if (jsonObj.has("msgDeviceId")) {
                sosAlarmInfo.setDeviceId(jsonObj.getString("msgDeviceId"));
            }
            if (jsonObj.has("msgType")) {
                sosAlarmInfo.setAlarmMessageType(jsonObj.getString("msgType"));
            }
            if (jsonObj.has("msgApType")) {
                sosAlarmInfo.setChildType(jsonObj.getString("msgApType"));
            }
            if (jsonObj.has("msgChannelId")) {
                sosAlarmInfo.setChildId(jsonObj.getString("msgChannelId"));
            }
            if (jsonObj.has("msgLinkage")) {
                // Boolean.valueOf gives true only for "true" in any letter case; any other text
                // gives false.
                sosAlarmInfo.setHasLinkage(Boolean.valueOf(jsonObj.getString("msgLinkage")));
            }
            // Seconds are scaled to milliseconds, rendered as UTC text, and parsed back through
            // DateUtils.parseDate.
            if (jsonObj.has("msgDeviceTime")) {
                SimpleDateFormat format = DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                String time = format.format(new Date(Long.valueOf(jsonObj.getString("msgDeviceTime")) * 1000));
                Date date = DateUtils.parseDate(time, "yyyy-MM-dd HH:mm:ss");
                sosAlarmInfo.setTime(date.getTime());
            }
            if (jsonObj.has("alert")) {
                sosAlarmInfo.setHasAlert(jsonObj.has("alert"));
                JSONObject alertObject = new JSONObject(jsonObj.getString("alert"));
                if (alertObject.has("launch-image")) {
                    sosAlarmInfo.setAlertLaunchImage(alertObject.getString("launch-image"));
                }
                if (alertObject.has("body")) {
                    sosAlarmInfo.setAlertBody(alertObject.getString("body"));
                }
            }
            if (jsonObj.has("msgToken")) {
                sosAlarmInfo.setToken(jsonObj.getString("msgToken"));
            }
            if (jsonObj.has("title")) {
                sosAlarmInfo.setTitle(jsonObj.getString("title"));
            }
            // Defaults to "0" when absent; e.g. "1700000000" becomes 1700000000000 ms, and
            // non-numeric text throws and drops the message.
            String serverTime = jsonObj.optString("msgServerTime", "0");
            sosAlarmInfo.setServerTime(Long.parseLong(serverTime) * 1000L);
            sosAlarmInfo.setLrecordStopTime(jsonObj.optString("msgLrecordStopTime"));

            // The accessory lookup uses msgChannelId as the accessory id; if either lookup returns
            // null, nothing is posted and null is returned.
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(sosAlarmInfo.getDeviceId());
            DHAp ap = ProviderRouter.getDeviceManagerApi().getAp(sosAlarmInfo.getDeviceId(), sosAlarmInfo.getChildId());
            if (null != ap && null != device) {
                sosAlarmInfo.setName(ap.getApName());
                sosAlarmInfo.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
                // Posts the original jsonStr text rather than a re-serialized object.
                EventBus.getDefault().post(new PayloadEvent(AlarmMessageUtils.getNewMessageEvent(sosAlarmInfo.getAlarmMessageType()), jsonStr));

                // Only sosAlarm can be withheld; every other matched type reaches the return
                // below.
                if (UniAlarmMessageType.sosAlarm.name().equalsIgnoreCase(sosAlarmInfo.getAlarmMessageType())) {
                    if (shouldKeepSosMessage(ctx, sosAlarmInfo)) {
                        return sosAlarmInfo;
                    } else {
                        sosAlarmInfo.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
                        ProviderRouter.getMessageService().setRead(sosAlarmInfo, false);
                        return null;
                    }
                } else if (UniAlarmMessageType.sosStopAlarm.name().equalsIgnoreCase(sosAlarmInfo.getAlarmMessageType())) {
                    // A second event, named by the raw type and without payload, signals the alarm
                    // stop.
                    EventBus.getDefault().post(new PayloadEvent(sosAlarmInfo.getAlarmMessageType()));
                }
                return sosAlarmInfo;
            }
        } catch (Exception e) {
            LogUtils.error("29217", "parseMessage(SosAlarmMessageParser.java)------->>" + e.toString());
        }
        return null;
    }

    /**
     * True only for sosAlarm while the app is in the background, busy, locked or suppressed; e.g.
     * foreground, unlocked, not busy and not suppressed gives false, so the caller uses setRead
     * and returns null.
     */
    private boolean shouldKeepSosMessage(Context context, UniAlarmMessageInfo info) {
        return (!ViewUtils2.isAppForeground(context) || CommonConstants.isBusy || !ProviderRouter.getAppProvider().isUnlocked() || getSuppressed()) &&
                UniAlarmMessageType.sosAlarm.name().equalsIgnoreCase(info.getAlarmMessageType());
    }
}
