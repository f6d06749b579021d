/*
 * Parses an IoT push into a UniIotPushMessageInfo without requiring msgId. Every payload that
 * parses as JSON triggers the event_message_new_iot_message broadcast with the re-serialized
 * payload. The bean is returned only when it carries a non-empty alert body; otherwise the result
 * is null.
 */
package com.mm.android.messagemodule.push.messagecenter;

import android.content.Context;

import com.lc.message.bean.UniIotPushMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class IotMessageParser extends BaseMessageParser {
    /**
     * Shared instance created by double-checked locking in getInstance; volatile ensures other
     * threads see it fully built.
     */
    private static volatile IotMessageParser mIotMessageCenter;

    public static IotMessageParser getInstance() {
        if (mIotMessageCenter == null) {
            synchronized (IotMessageParser.class) {
                if (mIotMessageCenter == null) {
                    mIotMessageCenter = new IotMessageParser();
                }
            }
        }
        return mIotMessageCenter;
    }

    @Override
    public UniMessageInfo parse(Context context, String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            UniIotPushMessageInfo iotMessageInfo = new UniIotPushMessageInfo();
            if (jsonObj.has("msgType")) {
                iotMessageInfo.setType(jsonObj.getString("msgType"));
            }
            if (jsonObj.has("did")) {
                iotMessageInfo.setDeviceId(jsonObj.getString("did"));
            }
            if (jsonObj.has("pid")) {
                iotMessageInfo.setProductId(jsonObj.getString("pid"));
            }
            if (jsonObj.has("dtime")) {
                iotMessageInfo.setTimeStr(jsonObj.getString("dtime"));
            }
            if (jsonObj.has("skip")) {
                iotMessageInfo.setSkip(jsonObj.getString("skip"));
            }
            if (jsonObj.has("alert")) {
                iotMessageInfo.setHasAlert(jsonObj.has("alert"));
                JSONObject alertObject = new JSONObject(jsonObj.getString("alert"));
                if (alertObject.has("launch-image")) {
                    iotMessageInfo.setAlertLaunchImage(alertObject.getString("launch-image"));
                }
                if (alertObject.has("body")) {
                    iotMessageInfo.setAlertBody(alertObject.getString("body"));
                }
                // An alert whose body is missing or empty clears the flag, e.g. an alert holding
                // only launch-image leads to a null result.
                if (iotMessageInfo.getAlertBody() == null || "".equals(iotMessageInfo.getAlertBody())) {
                    iotMessageInfo.setHasAlert(false);
                }
            }
            if (jsonObj.has("title")) {
                iotMessageInfo.setTitle(jsonObj.getString("title"));
            }
            if (jsonObj.has("content")) {
                iotMessageInfo.setContent(jsonObj.getString("content"));
            }
            if (jsonObj.has("errorPageUrls")) {
                iotMessageInfo.setErrorPageUrls(jsonObj.getString("errorPageUrls"));
            }
            if (jsonObj.has("alarmId")) {
                iotMessageInfo.setAlarmId(jsonObj.getString("alarmId"));
            }
            iotMessageInfo.mMsgType = UniMessageInfo.MsgType.IotMessage;
            // Posted before the alert check, so subscribers also receive messages that are not
            // returned.
            EventBus.getDefault().post(new PayloadEvent("event_message_new_iot_message", jsonObj.toString()));
            if (iotMessageInfo.isHasAlert()) {
                return iotMessageInfo;
            }
        } catch (Exception e) {
            // Any exception, including a malformed nested alert, is logged and yields null.
            LogUtils.error("29217", "parseMessage(IotMessageParser.java)------->>" + e.toString());
        }
        return null;
    }
}
