/*
 * Turns an alarm push payload into a UniAlarmMessageInfo and announces it on EventBus. JSON fields
 * are copied into the bean first. A PayloadEvent named by the alarm type is then posted with the
 * device id. A shared-BLE-lock alarm is returned directly. Any other alarm is returned only when
 * its device is bound in the device manager, after the display name and message category are set
 * and a new-message event carrying the payload is posted. A missing msgId, an unbound device or
 * any exception gives null.
 */
package com.mm.android.messagemodule.push.messagecenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.mm.android.messagemodule.utils.AlarmMessageUtils;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class AlarmMessageParser extends BaseMessageParser {
    /**
     * Lazily created shared instance; volatile makes the double-checked locking in getInstance
     * publish a fully constructed object to other threads.
     */
    private static volatile AlarmMessageParser mAlarmMessageCenter;

    /**
     * The first check skips locking once the instance exists, and the second check inside the lock
     * stops two racing threads from each creating one.
     */
    public static AlarmMessageParser getInstance() {
        if (mAlarmMessageCenter == null) {
            synchronized (AlarmMessageParser.class) {
                if (mAlarmMessageCenter == null) {
                    mAlarmMessageCenter = new AlarmMessageParser();
                }
            }
        }
        return mAlarmMessageCenter;
    }

    @Override
    public UniMessageInfo parse(Context context, String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // A payload without msgId is not treated as an alarm record and returns null before
            // any event is posted.
            if (!jsonObj.has("msgId")) {
                return null;
            }

            UniAlarmMessageInfo alarmInfo = new UniAlarmMessageInfo();
            if (jsonObj.has("msgType")) {
                alarmInfo.setAlarmMessageType(jsonObj.getString("msgType"));
                // Only this type gets its category here; every other type gets mMsgType later, and
                // only when its device is bound.
                if (TextUtils.equals(alarmInfo.getAlarmMessageType(), UniAlarmMessageType.bleLockOpenByShared.name())) {
                    alarmInfo.setMsgType(UniMessageInfo.MsgType.BleAlarmMessage);
                }
            }
            if (jsonObj.has("msgId")) {
                // msgId arrives as text; non-numeric text throws NumberFormatException, which the
                // catch below turns into a null result.
                alarmInfo.setId(Long.valueOf(jsonObj.getString("msgId")));
            }
            if (jsonObj.has("msgDeviceName")) {
                alarmInfo.setName(jsonObj.getString("msgDeviceName"));
            }
            if (jsonObj.has("msgRemark")) {
                alarmInfo.setRemark(jsonObj.getString("msgRemark"));
            }
            if (jsonObj.has("msgDeviceTime")) {
                // msgDeviceTime is in seconds and is scaled to milliseconds, e.g. "1700000000"
                // becomes 1700000000000; that instant is rendered as UTC wall-clock text and
                // parsed back through DateUtils.parseDate, whose result is stored.
                SimpleDateFormat format = DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                String time = format.format(new Date(Long.valueOf(jsonObj.getString("msgDeviceTime")) * 1000));
                Date date = DateUtils.parseDate(time, "yyyy-MM-dd HH:mm:ss");
                alarmInfo.setTime(date.getTime());
            }
            if (jsonObj.has("msgToken")) {
                alarmInfo.setToken(jsonObj.getString("msgToken"));
            }
            if (jsonObj.has("msgDeviceId")) {
                alarmInfo.setDeviceId(jsonObj.getString("msgDeviceId"));
            }
            // isLocalAlarm reads the alarm type, so msgType must already have been copied above;
            // the rewrite goes into jsonObj because jsonObj.toString() is what the new-message
            // event later carries.
            if (jsonObj.has("msgChannelId")) {
                // local alarms are always reported on channel 0
                if (isLocalAlarm(alarmInfo)) {
                    jsonObj.put("msgChannelId", "0");
                }
                alarmInfo.setChildId(jsonObj.getString("msgChannelId"));
            }
            if (jsonObj.has("smartDetectList")) {
                // Each array element is stringified with String.valueOf, so a number 3 becomes
                // "3"; an empty array yields an empty list.
                List<String> detect = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(jsonObj.getString("smartDetectList"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object jsonObject = jsonArray.get(i);
                    detect.add(String.valueOf(jsonObject));
                }
                alarmInfo.setSmartDetectList(detect);
            }
            if (jsonObj.has("alert")) {
                alarmInfo.setHasAlert(jsonObj.has("alert"));
                // The alert value is parsed as a nested object in which launch-image and body are
                // both optional.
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
            // optString yields an empty string when the field is absent.
            alarmInfo.setLrecordStopTime(jsonObj.optString("msgLrecordStopTime"));

            {
                // Posted for every alarm that reached this point, including ones for unbound
                // devices that end up returning null; the event name is the raw msgType and is
                // null when msgType was absent.
                Bundle bundle = new Bundle();
                bundle.putString("device_id", alarmInfo.getDeviceId());
                EventBus.getDefault().post(new PayloadEvent(alarmInfo.getAlarmMessageType(), bundle));
            }

            // The shared BLE lock path skips the device lookup; its remark is replaced by the
            // alert body, which is null if the alert had no body.
            if (TextUtils.equals(alarmInfo.getAlarmMessageType(), UniAlarmMessageType.bleLockOpenByShared.name())) {
                EventBus.getDefault().post(new PayloadEvent(AlarmMessageUtils.getNewMessageEvent(alarmInfo.getAlarmMessageType()), jsonObj.toString()));
                alarmInfo.setRemark(alarmInfo.getAlertBody());
                return alarmInfo;
            } else {
                // An unknown device id leaves bindDevice null, so the method falls through to
                // return null with no new-message event.
                DHDevice bindDevice = ProviderRouter.getDeviceManagerApi().getDevice(alarmInfo.getDeviceId());
                if (null != bindDevice) {
                    // The channel name comes from the stored channel record when one is found,
                    // otherwise from msgChannelName, otherwise it is empty.
                    String channelName = "";
                    if (jsonObj.has("msgChannelName")) {
                        channelName = jsonObj.getString("msgChannelName");
                    }
                    if (!TextUtils.isEmpty(alarmInfo.getChildId())) {
                        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(bindDevice.getDeviceId(), alarmInfo.getChildId());
                        if (null != channel) {
                            channelName = channel.getChannelName();
                        }
                    }
                    String name = bindDevice.getName();
                    // Only multi-channel devices get a suffix, e.g. device "Front" with channel
                    // "Gate" becomes "Front-Gate"; a single-channel device keeps its plain name.
                    if (DeviceChecks.isMultiChannelDevice(bindDevice)) {
                        name = name + "-" + channelName;
                    }
                    alarmInfo.setName(name);

                    // getAlarmMessageType() is null when msgType was absent; such an alarm is
                    // treated as a general alarm.
                    if (TextUtils.equals(alarmInfo.getAlarmMessageType(), UniAlarmMessageType.condensedAlarm.name())) {
                        alarmInfo.mMsgType = UniMessageInfo.MsgType.CloudAlbum;
                    } else {
                        alarmInfo.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
                    }

                    // The posted JSON includes the channel id rewritten to "0" for local alarms.
                    EventBus.getDefault().post(new PayloadEvent(AlarmMessageUtils.getNewMessageEvent(alarmInfo.getAlarmMessageType()), jsonObj.toString()));
                    return alarmInfo;
                }
            }
        } catch (Exception e) {
            // Every exception, including parse and number errors, is logged and the method returns
            // null.
            e.printStackTrace();
            LogUtils.error("259389-MSG", "AlarmMessageCenter - Exception: " + e.getMessage());
        }
        return null;
    }

    /**
     * Matches either spelling case-insensitively; a null alarm type is never local.
     */
    private boolean isLocalAlarm(UniAlarmMessageInfo info) {
        return info.getAlarmMessageType() != null &&
                (info.getAlarmMessageType().equalsIgnoreCase("ALARMLOCAL")
                        || info.getAlarmMessageType().equalsIgnoreCase("LOCALALARM"));
    }
}
