/*
 * Turns device property events and push messages into JSON notices and hands them to
 * RnFacade.setConfig under the key IOT_NOTICE. Both builders fill the same fields (msgType, pid,
 * did, cid, alert, time, content and msgSource "iot"), so the receiver can read either source the
 * same way. Property events take their msgType from the thing model. Push messages take their ids
 * and content from the query of skip() and their alert from the JSON body in msg().
 */
package com.mm.android.messagemodule.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.lc.device.event.PropertiesEvent;
import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.lib.dispatch.util.UrlUtils;
import com.lc.lib.iot.ThingManager;
import com.lc.lib.iot.ThingProperty;
import com.lc.lib.rn.RnFacade;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.push.keys.PushMessageKeys;

import java.util.HashMap;
import java.util.Map;

/**
 * Host to RN通知消息处理工具类
 */
public class IotNoticeUtils {

    private static String buildPropertyPayload(PropertiesEvent event) {
        Map<String, Object> build = new HashMap<> ();

        build.put ("msgType", resolvePropertyMsgType (event));
        build.put ("pid", event.getProductId ());
        build.put ("did", event.getDeviceId ());
        build.put ("cid", event.getChannelId ());
        build.put ("alert", event.alert);
        build.put ("time", event.time);
        build.put ("content", event.content);
        build.put ("msgSource", "iot");
        return JsonUtils.toJson (build);
    }

    private static String buildPushPayload(IPushMessage push) {
        Map<String, Object> build = new HashMap<> ();
        // Parses the push body into a map only to pick its alert field out below.
        HashMap<String, Object> pushRaw = (HashMap<String, Object>) JsonUtils.parse (push.msg (), new TypeReference<HashMap<String, Object>> () {
        }.getType ());
        Map<String, String> params = UrlUtils.parseQuery (push.skip ());
        String cid = params.get ("cid");
        String did = params.get ("did");
        String pid = params.get ("pid");
        String strContent = params.get ("content");
        // A missing or empty cid becomes -1, while a non-numeric one throws NumberFormatException,
        // which sendPushNotice catches.
        int cidInt = !TextUtils.isEmpty (cid) ? Integer.parseInt (cid) : -1;
        PropertiesEvent.Content content = null;
        // Content that fails to parse is dropped, so the payload carries a null content instead of
        // the notice being lost.
        try {
            if (!TextUtils.isEmpty (strContent)) {
                content = (PropertiesEvent.Content) JsonUtils.parse (strContent, PropertiesEvent.Content.class);
            }
        } catch (Exception ignored) {
        }
        build.put ("msgType", push.msgType ());
        build.put ("pid", pid);
        build.put ("did", did);
        build.put ("cid", cidInt);
        if (pushRaw != null && pushRaw.get ("alert") != null)
            build.put ("alert", pushRaw.get ("alert"));
        build.put ("time", push.time ());
        build.put ("content", content);
        build.put ("msgSource", "iot");
        return JsonUtils.toJson (build);
    }

    public static void sendPropertyNotice(PropertiesEvent event) {
        RnFacade.setConfig ("IOT_NOTICE", buildPropertyPayload (event));
    }

    public static void sendPushNotice(IPushMessage pushMessage) {
        // Acts only when the message has a skip link and its body mentions pid; msg() must be
        // non-null because contains is called on it.
        if (pushMessage != null
                && pushMessage.skip () != null
                && pushMessage.msg ().contains ("pid")) {
            // The raw body is published first, so IOT_NOTICE_NEW is set even when building the
            // IOT_NOTICE payload below throws and the exception is swallowed.
            RnFacade.setConfig ("IOT_NOTICE_NEW", pushMessage.msg ());
            try {
                RnFacade.setConfig ("IOT_NOTICE", buildPushPayload (pushMessage));
            } catch (Exception e) {
            }
        }
    }

    private static String resolvePropertyMsgType(PropertiesEvent event) {
        String msgType = "property";

        String pid = event.getProductId ();
        PropertiesEvent.Content content = event.content;

        // Falls back to "property" unless the content names an event; content.event must parse as
        // an int, or parseInt throws out of sendPropertyNotice.
        if (content != null && !TextUtils.isEmpty (content.event)) {
            ThingProperty thingProperty = ThingManager.getInstance().findPropertyByRef(pid, Integer.parseInt(content.event));
            if (thingProperty != null) {
                // replaceAll treats eventPrefix as a regular expression and strips every match
                // from the identifier.
                msgType = thingProperty.getIdentifier().replaceAll(PushMessageKeys.eventPrefix, "");
            }
        }

        return msgType;
    }

}
