/*
 * Reads the message type, event identifier and timestamps out of push messages. Type and
 * identifier come from the thing model: the content's event field is parsed as an int, looked up
 * together with the product id, and eventPrefix is stripped from the property identifier. Both
 * time parsers return epoch milliseconds and scale any result at or below 2640443618 by 1000 at
 * the end. parseTimeOrFallback falls back to parseTimeMillis of its second argument.
 */
package com.mm.android.messagemodule.utils;

import android.text.TextUtils;

import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.lib.dispatch.util.UrlUtils;
import com.lc.lib.iot.ThingManager;
import com.lc.lib.iot.ThingProperty;
import com.mm.android.messagemodule.push.bean.Content;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.push.keys.PushMessageKeys;
import com.mm.android.mobilecommon.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 推送消息工具类
 */
public class PushMessageUtils {
    /**
     * Keeps the pushed msgType unless it is empty or "event"; in that case the type is derived
     * from the content parameter of skip, and "" is returned instead of null.
     */
    public static String resolveMsgType(IPushMessage message) {
        //获取推送消息的消息类型
        String result = message.msgType();

        //msgType为空或为event时, 通过skip中的content重新得到msgType
        if (TextUtils.isEmpty (result) ||
                TextUtils.equals ("event", result)) {

            String skip = message.skip ();

            if (!TextUtils.isEmpty (skip) && skip.contains (PushMessageKeys.contentKey)) {

                Map<String, String> param = UrlUtils.parseQuery (skip);

                String strContent = param.get (PushMessageKeys.contentKey),
                        strPid = param.get (PushMessageKeys.pidKey);

                if (strContent != null && !TextUtils.isEmpty (strContent)) {
                    Content content = (Content) JsonUtils.parse (strContent, Content.class);
                    if (content != null && !TextUtils.isEmpty (content.event)) {
                        ThingProperty thingProperty = ThingManager
                                .getInstance ().findPropertyByRef (
                                        strPid, Integer.parseInt (content.event
                                        ));
                        if (thingProperty != null) {
                            result = thingProperty.getIdentifier ().replaceAll (
                                    PushMessageKeys.eventPrefix, ""
                            );
                        }
                    }
                }
            }
        }

        return !TextUtils.isEmpty (result) ? result : "";
    }

    /**
     * Uses the same lookup as resolveMsgType but with a caller-supplied pid and content; returns
     * "" when content is null, has no event, or no property matches.
     */
    public static String resolveEventIdentifier(String pid, Content content) {
        String identifier = "";

        //通过pid和content的event属性获取ThingProperty
        if (content != null && !TextUtils.isEmpty (content.event)) {
            ThingProperty thingProperty = ThingManager
                    .getInstance ().findPropertyByRef (
                            pid, Integer.parseInt (content.event
                            ));
            if (thingProperty != null) {
                //通过ThingProperty的identifier得到IOT事件的值
                identifier = thingProperty.getIdentifier ().replaceAll (
                        PushMessageKeys.eventPrefix, ""
                );
            }
        }

        return !TextUtils.isEmpty (identifier) ? identifier : "";
    }

    public static long parseTimeMillis(String time) {
        long result = 0;
        if (time != null && time.length () > 0) {
            // Strings containing T go through parseCompactMillis, and the format-and-parse round
            // trip with a seconds-only pattern then drops the milliseconds.
            if (time.contains ("T")) {
                result = DateUtils.parseCompactMillis (time);
                Date date = DateUtils.parseDate (
                        DateUtils.createUsFormat ("yyyy-MM-dd HH:mm:ss").format (new Date (result)),
                        "yyyy-MM-dd HH:mm:ss"
                );
                result = date.getTime ();
            } else {
                try {
                    //以秒为单位的时间转换为毫秒
                    SimpleDateFormat sdf = DateUtils.createUsFormat ("yyyy-MM-dd HH:mm:ss");
                    // Example: "1700000000" is at most 2640443618, so it becomes 1700000000000
                    // before the round trip trims it to whole seconds.
                    long time_ = Long.parseLong (time);
                    if (time_ <= 2640443618L) time_ *= 1000;
                    Date date = DateUtils.parseDate (sdf.format (new Date (time_)), "yyyy-MM-dd HH:mm:ss");
                    result = date.getTime ();
                } catch (NumberFormatException t) {
                    t.printStackTrace ();
                }
            }
        }
        // Zero stays zero here, so null, empty or unparsable input returns 0.
        if (result <= 2640443618L) result *= 1000;
        return result;
    }

    public static long parseTimeOrFallback(String time, String fallback) {
        long result = 0;
        if (time != null && time.length () > 0) {
            if (time.contains ("T")) {
                // Unlike parseTimeMillis, milliseconds are kept here, and a plain number is used
                // as it is until the final scaling.
                result = DateUtils.parseCompactMillis (time);
            } else {
                try {
                    result = Long.parseLong (time);
                } catch (NumberFormatException t) {
                    t.printStackTrace ();
                }
            }
        }
        // The fallback is parsed on every call, even when time already gave a value.
        long resultFallback = parseTimeMillis (fallback);
        // Example: time "" leaves 0, so fallback "1700000000" gives 1700000000000, which is above
        // the threshold and is not scaled again.
        result = result != 0 ? result : resultFallback;
        if (result <= 2640443618L) result *= 1000;
        return result;
    }
}
