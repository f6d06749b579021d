/*
 * Picks which parser handles a raw push message. System messages get SystemMessageHandler without
 * any JSON parsing. Other payloads are parsed once to read msgType, alert and msgSource, and a
 * parser is chosen by checks run in a fixed order. The AP linkage keys are checked first, then an
 * IOT source, then call types, then device-status types, then the USER or ACCESS/AP/DEVICE source.
 * Every parser comes from its getInstance method. Null is returned for malformed JSON or for a
 * source that matches none of the checks.
 */
package com.mm.android.messagemodule.push.messagecenter;

import android.text.TextUtils;

import com.mm.android.mobilecommon.common.AppNotificationTag.MsgSourceType;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterFactory {
    private volatile static MessageCenterFactory instance;

    /**
     * Lazy singleton using double-checked locking; the volatile field makes sure a thread that
     * skips the lock sees a fully built instance.
     */
    public static MessageCenterFactory getInstance() {
        if (instance == null) {
            synchronized (MessageCenterFactory.class) {
                if (instance == null) {
                    instance = new MessageCenterFactory();
                }
            }
        }
        return instance;
    }


    /**
     * Order of checks decides ties: a payload with msgApType and msgLinkage goes to
     * SosAlarmMessageParser even if its source is IOT. Example: source "device", type
     * "powerSavedIn" and no alert gives DeviceStatusMessageParser, while the same message with an
     * alert gives AlarmMessageParser. Every name comparison ignores case.
     */
    public BaseMessageParser createMessageCennter2(boolean isSystemMsg, String message) {
        LogUtils.log("29217", "createMessageCenter(MessageCenterFactory.java:31)------->>" + message);
        if (isSystemMsg) {
            return SystemMessageHandler.getInstance();
        }
        BaseMessageParser baseMessageHandler = null;
        // Starts empty so that a payload without an alert key counts as having no alert in the
        // power-saving check below.
        String alert = "";
        try {
            JSONObject json = new JSONObject(message);
            String msgType = "";
            if (json.has("msgType")) {
                msgType = json.optString("msgType");
            }
            if (json.has("msgDeviceId")) {
                json.getString("msgDeviceId");
            }
            if (json.has("state")) {
                json.getString("state");
            }

            if (json.has("alert")) {
                alert = json.getString("alert");
            }
            // optString yields an empty string when the key is absent, so a missing source matches
            // none of the source names.
            String msgSource = json.optString("msgSource");

            // Both keys must be present; this test comes before the source test, so it overrides
            // IOT routing.
            boolean hasApAlarmLinkage = json.has("msgApType") && json.has("msgLinkage");
            if (hasApAlarmLinkage) {
                return SosAlarmMessageParser.getInstance();
            }

            // A non-IOT source runs the type checks below; an IOT source skips them all and goes
            // to IotMessageParser.
            if (!MsgSourceType.IOT.name().equalsIgnoreCase(msgSource)) {
                // Call events win for every non-IOT source, including USER.
                if (UniAlarmMessageType.callBellEvent.name().equalsIgnoreCase(msgType)
                        || UniAlarmMessageType.callEvent.name().equalsIgnoreCase(msgType)
                        || UniAlarmMessageType.callNoAnswered.name().equalsIgnoreCase(msgType)) {
                    return CallMessageParser.getInstance();
                }

                // These status types go to the status parser whatever the non-IOT source is.
                if (UniAlarmMessageType.closeCamera.name().equalsIgnoreCase(msgType)
                        || UniAlarmMessageType.openCamera.name().equalsIgnoreCase(msgType)
                        || UniAlarmMessageType.battery.name().equalsIgnoreCase(msgType)
                        || UniAlarmMessageType.batteryAdapter.name().equalsIgnoreCase(msgType)
                        || UniAlarmMessageType.adapter.name().equalsIgnoreCase(msgType)
                        || UniAlarmMessageType.opendoormagnetic.name().equalsIgnoreCase(msgType)
                        || UniAlarmMessageType.closedoormagnetic.name().equalsIgnoreCase(msgType)
                        || UniAlarmMessageType.modifyShareDeviceFunctions.name().equalsIgnoreCase(msgType)) {
                    return DeviceStatusMessageParser.getInstance();
                }

                // For USER messages, groupControl and security have their own parsers and any
                // other type falls back to the general user push handler.
                if (MsgSourceType.USER.name().equalsIgnoreCase(msgSource)) {
                    if (UniAlarmMessageType.groupControl.name().equalsIgnoreCase(msgType)) {
                        return IotMessageParser.getInstance();
                    }
                    if (UniAlarmMessageType.security.name().equalsIgnoreCase(msgType)) {
                        return SecurityMessageHandler.getInstance();
                    }
                    return UserPushMessageHandler.getInstance();
                } else if (MsgSourceType.ACCESS.name().equalsIgnoreCase(msgSource)
                        || MsgSourceType.AP.name().equalsIgnoreCase(msgSource)
                        || MsgSourceType.DEVICE.name().equalsIgnoreCase(msgSource)) {
                    // Power-saving notifications without an alert are status updates, not alarms
                    if (TextUtils.isEmpty(alert)) {
                        if (UniAlarmMessageType.powerSavedIn.name().equalsIgnoreCase(msgType)
                                || UniAlarmMessageType.powerSavedOut.name().equalsIgnoreCase(msgType)) {
                            return DeviceStatusMessageParser.getInstance();
                        }
                    }

                    // Any other type from these sources, or a power-saving type that carries an
                    // alert, is handled as an alarm.
                    return AlarmMessageParser.getInstance();
                }

            } else {
                return IotMessageParser.getInstance();
            }
        } catch (JSONException e) {

        }
        // Reached with null when the source is empty or matches none of the names above, or when
        // the JSON could not be parsed.
        return baseMessageHandler;
    }

}
