package com.mm.android.messagemodule.track;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports message-module user actions to the analytics SDK.
 */
public final class MessageTrackUtils {

    private MessageTrackUtils() {
    }

    /**
     * Tracks the named event with the kind of screen it belongs to and where the user came from,
     * for example ("a_security_report", "common", "message") for the security report opened from
     * the message tab.
     */
    public static void trackEvent(String eventName, String category, String source) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("category", category);
            properties.put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
