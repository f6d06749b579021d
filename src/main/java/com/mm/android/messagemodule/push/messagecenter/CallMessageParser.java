/*
 * Parses a call push into a UniAlarmMessageInfo named after its bound device. The new-message
 * event is posted, and the call decision made, only for a bound device with at least one channel.
 * A suppressed call is returned to the caller. Otherwise the screen may be woken, the message goes
 * to the message service's setRead with false, and the method returns null. Only JSONException and
 * NumberFormatException are caught; other runtime exceptions reach the caller.
 */
package com.mm.android.messagemodule.push.messagecenter;

import android.content.Context;

import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.common.ScreenWakeLock;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.messagemodule.utils.AlarmMessageUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class CallMessageParser extends BaseMessageParser {
    /**
     * Shared instance created by double-checked locking in getInstance; volatile makes the
     * constructed object visible across threads.
     */
    private static volatile CallMessageParser mCallMessageCenter;

    public static CallMessageParser getInstance() {
        if (mCallMessageCenter == null) {
            synchronized (CallMessageParser.class) {
                if (mCallMessageCenter == null) {
                    mCallMessageCenter = new CallMessageParser();
                }
            }
        }
        return mCallMessageCenter;
    }

    @Override
    public UniMessageInfo parse(Context context, String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // No msgId means no call record is built and nothing is posted.
            if (!jsonObj.has("msgId")) {
                return null;
            }
            UniAlarmMessageInfo alarmInfo = new UniAlarmMessageInfo();
            if (jsonObj.has("msgType")) {
                alarmInfo.setAlarmMessageType(jsonObj.getString("msgType"));
            }
            if (jsonObj.has("msgId")) {
                alarmInfo.setId(Long.valueOf(jsonObj.getString("msgId")));
            }
            // Server time defaults to "0" and is scaled from seconds to milliseconds, e.g.
            // "1700000000" becomes 1700000000000; non-numeric text throws NumberFormatException
            // and drops the message.
            String serverTime = jsonObj.optString("msgServerTime", "0");
            alarmInfo.setServerTime(Long.parseLong(serverTime) * 1000L);
            if (jsonObj.has("msgRemark")) {
                alarmInfo.setRemark(String.valueOf(jsonObj.getString("msgRemark")));
            }
            if (jsonObj.has("msgDeviceTime")) {
                // Same conversion as the device time elsewhere: seconds times 1000, rendered as
                // UTC text, then parsed back by DateUtils.parseDate.
                SimpleDateFormat format = DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                String time = format.format(new Date(Long.valueOf(jsonObj.getString("msgDeviceTime")) * 1000));
                Date date = DateUtils.parseDate(time, "yyyy-MM-dd HH:mm:ss");
                alarmInfo.setTime(date.getTime());
            }
            if (jsonObj.has("msgDeviceId")) {
                alarmInfo.setDeviceId(jsonObj.getString("msgDeviceId"));
            }
            if (jsonObj.has("msgChannelId")) {
                alarmInfo.setChildId(jsonObj.getString("msgChannelId"));
            }
            if (jsonObj.has("alert")) {
                alarmInfo.setHasAlert(jsonObj.has("alert"));
                JSONObject alertObject = new JSONObject(jsonObj.getString("alert"));
                if (alertObject.has("launch-image")) {
                    alarmInfo.setAlertLaunchImage(alertObject.getString("launch-image"));
                }
                if (alertObject.has("body")) {
                    alarmInfo.setAlertBody(alertObject.getString("body"));
                }
            }
            if (jsonObj.has("title")) {
                alarmInfo.setTitle(jsonObj.getString("title"));
            }
            // If the device is not bound, the name stays unset and the channel check below fails,
            // so the result is null with no event.
            DHDevice bindDevice = ProviderRouter.getDeviceManagerApi().getDevice(alarmInfo.getDeviceId());
            if (null != bindDevice) {
                alarmInfo.setName(bindDevice.getName());
            }
            alarmInfo.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
            // Records the arrival time in the debug log.
            LogUtils.debug("32752", "msgArriveTime-> " + DateUtils.formatNowWithPattern("%04d%02d%02d%02d%02d%02d"));
            // A bound device reporting zero channels is treated like an unbound one: nothing is
            // posted and null is returned.
            if (null != bindDevice && bindDevice.getChannelNum() > 0) {
                EventBus.getDefault().post(new PayloadEvent(AlarmMessageUtils.getNewMessageEvent(alarmInfo.getAlarmMessageType()), jsonObj.toString()));

                // When the call is suppressed, the bean is returned to the caller instead of being
                // handed to the message service.
                if (shouldSuppressCall(context, alarmInfo)) {
                    return alarmInfo;
                } else {
                    // The screen is woken only when LocationUtils.isActive() is false.
                    if (!LocationUtils.isActive()) {
                        ScreenWakeLock.getInstance(context).wakeUp();
                    }
                    alarmInfo.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
                    ProviderRouter.getMessageService().setRead(alarmInfo, false);
                }
            }
        } catch (JSONException | NumberFormatException e) {
            LogUtils.debug("29217", "parseMessage(CallMessageCenter.java:144)------->>" + e.toString());
        }
        return null;
    }

    /**
     * True if any condition holds, checked left to right with short-circuit: app not in the
     * foreground, type callNoAnswered (case-insensitive, and a null type does not match), a call
     * already in progress, app locked, busy, or this parser's suppression flag.
     */
    private boolean shouldSuppressCall(Context context, UniAlarmMessageInfo info) {
        return !ViewUtils2.isAppForeground(context) ||
                UniAlarmMessageType.callNoAnswered.name().equalsIgnoreCase(info.getAlarmMessageType()) ||
                CommonConstants.isCalling ||
                !ProviderRouter.getAppProvider().isUnlocked() ||
                CommonConstants.isBusy ||
                getSuppressed();
    }
}
