/*
 * Maps a push JSON string onto a PushMessageImpl using fastjson. It copies the id, type, time,
 * skip, source and title, and an optional nested alert. It never returns null: unparseable input
 * yields an empty message.
 */
package com.mm.android.messagemodule.push.parser;

import com.alibaba.fastjson.JSONObject;
import com.lc.lib.dispatch.util.JsonUtils;
import com.mm.android.messagemodule.push.bean.Alert;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.push.bean.PushMessageImpl;
import com.mm.android.messagemodule.push.keys.PushMessageKeys;

public class DefaultPushMessageParser implements PushMessageParser {

    @Override
    public IPushMessage parse(String json) {
        PushMessageImpl message = new PushMessageImpl();
        JSONObject jsonObject = JsonUtils.parse(json, JSONObject.class);
        if (jsonObject == null) return message;
        message.setMsgId(jsonObject.getString(PushMessageKeys.msgIdKey));
        message.setMsgType(jsonObject.getString(PushMessageKeys.msgTypeKey));
        message.setTime(jsonObject.getLongValue(PushMessageKeys.timeKey));
        message.setSkip(jsonObject.getString(PushMessageKeys.skipKey));
        message.setMsgSource(jsonObject.getString(PushMessageKeys.msgSourceKey));
        message.setTitle(jsonObject.getString(PushMessageKeys.titleKey));
        JSONObject alertJsonObject = jsonObject.getJSONObject(PushMessageKeys.alertKey);
        if (alertJsonObject != null) {
            Alert alert = alertJsonObject.toJavaObject(Alert.class);
            // The launch image is read from the top-level "msgLaunchImage" key, not from inside
            // the alert object.
            alert.launchImage = jsonObject.getString("msgLaunchImage");
            message.setAlert(alert);
        }
        // The raw input is kept alongside the extracted fields.
        message.setMsg(json);
        return message;
    }
}
