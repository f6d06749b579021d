/*
 * Static entry point for analytics reporting. Event objects go through a shared Gson into JSON
 * text, are parsed again into a JSONObject, and are sent to SensorsDataAPI under the one event
 * name "Tracking". Input that does not parse as a JSON object is logged and dropped. Other calls
 * choose the app-start report by login state, give credentials and hosts to the primary and backup
 * HTTP clients, and build request ids from a counter shared in CommonConstants.
 */
package com.mm.android.mobilecommon.jjevent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;
import com.mm.android.mobilecommon.utils.ByteUtils;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import com.blankj.utilcode.util.DeviceUtils;

public final class EventReporter2 {

    /**
     * Built once and reused by trackV3. HTML escaping is off, so characters such as <, > and &
     * reach the JSON unescaped.
     */
    private static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Sends the user start report when logged in and the tourist one otherwise. The login state is
     * read on every call, not cached.
     */
    public static void reportAppStart() {
        boolean isLogin = ProviderRouter.getUserProvider().isLogin();
        LogUtils.debug("appStartReportV3tAsync - isLogin: " + isLogin);
        if (isLogin) {
            EventReporter.getInstance().reportUserAppStart();
        } else {
            EventReporter.getInstance().reportTouristAppStart();
        }
    }

    public static void flushPending() {
        EventCleaner.getInstance().cleanExpired();
    }

    /**
     * Any object Gson can serialize is accepted. A value that serializes to something other than a
     * JSON object makes the JSONObject constructor throw and the event is dropped; for example, a
     * list gives [1,2] and null gives null.
     */
    public static void trackV3(String type, long startTime, long endTime, Object data, String version) {
        String json = gson.toJson(data);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            LogUtils.error("JJEvent", "V3 Log input invalid");
            return;
        }
        SensorsDataAPI.sharedInstance().track("Tracking", jsonObject);
    }

    /**
     * Reads the text form the bean toString methods produce, which is ByteEncoder.encode over
     * their JSON bytes. The decoded bytes become a String in the platform default charset, then
     * take the same parse-or-drop path as trackV3.
     */
    @Deprecated
    public static void trackEncodedV3(String type, long startTime, long endTime, String encoded, String version) {
        String param = new String(ByteEncoder.decode(encoded));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            LogUtils.error("JJEvent", "V3 Log input invalid");
            return;
        }
        SensorsDataAPI.sharedInstance().track("Tracking", jsonObject);
    }

    // Builds an id by hashing a prefix, the user id, the MAC address, the time and a counter.
    public static String generateRequestId() {
        String uuid = "";
        String macAddress = "";
        // Incremented before the seed is built, so two calls in the same millisecond still hash
        // different seeds.
        CommonConstants.requestCode++;
        try {
            // When location access is restricted or the read throws, the MAC part stays empty and
            // the id rests on user id, time and counter alone.
            if (!LocationUtils.isRestricted()) {
                macAddress = DeviceUtils.getMacAddress();
            }
        } catch (Exception e) {
            LogUtils.warn("acme", "macAddress get fail");
        }
        // Parts are joined with no separator. For user id 42, no MAC, time 1000 and counter 3, the
        // seed is public-cloud-request4210003.
        String seed = "public-cloud-request" + ProviderRouter.getUserProvider().getUserId() + macAddress + String.valueOf(System.currentTimeMillis()) + CommonConstants.requestCode;
        LogUtils.logToCache("cacheLog", "_", "JJEvent", Thread.currentThread().getId(), seed);
        byte[] bytes = seed.getBytes();
        if (bytes != null) {
            byte[] hashed = StringUtils.digest((bytes));
            // If the digest yields null, the method returns the empty string rather than throwing.
            if (hashed != null) {
                uuid = ByteUtils.toHex(hashed);
            }
        }
        return uuid;
    }

    /**
     * Primary and backup clients receive the same credentials.
     */
    public static void setAuthCredentials(String username, String password) {
        EventHttpClient.getInstance().setAuth(username, password);
        EventBackupClient.getInstance().setAuth(username, password);
    }

    /**
     * Each client gets its own host: host goes to the primary and backupHost to the backup.
     */
    public static void setHost2(String host, String backupHost) {
        EventHttpClient.getInstance().setHost((host));
        EventBackupClient.getInstance().setHost(backupHost);
    }

    public static void recordStub(String id, long startTime, long endTime, String dev) {}

    public static void setupStub(String id, String dev) {}

    /**
     * Tracks a plain log line under the given type, in the same "Tracking" event as trackV3.
     */
    public static void reportLog(String type, String log) {
        JSONObject jsonObject = new JSONObject();
        // If building the object fails, the method returns without sending anything.
        try {
            jsonObject.put("type", type);
            jsonObject.put("log", log);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        SensorsDataAPI.sharedInstance().track("Tracking", jsonObject);
    }
}
