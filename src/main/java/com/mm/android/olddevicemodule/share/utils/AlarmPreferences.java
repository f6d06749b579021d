/*
 * Persists per-device alarm settings in the app-private preferences file "oldDeviceModule" and
 * reads them back. Each accessor first opens the shared static preferences handle if it is still
 * null, so callers need no setup call. Keys join a device serial or channel id, often a channel
 * number, and a fixed suffix. A getter only sees what the setter with the same key shape wrote:
 * for example, setAlarmLocalCount and getAlarmLocal both use "<sn>_alarmLocal". Alarm type lists
 * are stored as one bracketed, comma-joined string and parsed back with org.json.
 */
package com.mm.android.olddevicemodule.share.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.base.common.context.AppContextHolder;

public class AlarmPreferences {
    private static SharedPreferences prefs;

    public static int getAlarmLocal(String deviceSn) {
        if(prefs==null){initPrefs();}
        // Returns 0 when nothing was stored, so use hasAlarmLocal to tell a stored 0 from a
        // missing entry.
        return prefs.getInt(deviceSn + "_alarmLocal", 0);
    }

    public static boolean isAlarmLocal(String chnId, int channelNo) {
        if(prefs==null){initPrefs();}
        return prefs.getBoolean(chnId + "_" + channelNo + "_" + "alarmLocal", false);
    }

    public static List<String> getDeviceAlarmTypes(String deviceSn, int channelNo) {
        if(prefs==null){initPrefs();}
        // The suffix follows the channel number with no underscore, e.g. "SN1_0deviceAlarmTypes",
        // the same shape that setDeviceAlarmTypes writes.
        String types = prefs.getString(deviceSn + "_" + channelNo + "deviceAlarmTypes", "");
        List<String> typesList = new ArrayList<>();
        if (types.length() > 0) {
            try {
                JSONArray typesJSONArray = new JSONArray(types);
                int length = typesJSONArray.length();
                for (int i = 0; i < length; i++) {
                    typesList.add(typesJSONArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return typesList;
    }

    public static String getDeviceAlarmConfig(String deviceSn) {
        if(prefs==null){initPrefs();}
        return prefs.getString(deviceSn + "deviceAlarmConfig", "");
    }

    private static void initPrefs() {
        // Loaded lazily on first access, so AppContextHolder must already hold a context by then.
        prefs = AppContextHolder.getContext().getSharedPreferences("oldDeviceModule", Context.MODE_PRIVATE);
    }

    public static boolean hasAlarmLocal(String deviceSn) {
        if(prefs==null){initPrefs();}
        return prefs.contains(deviceSn + "_alarmLocal");
    }

    public static boolean hasHumanDetect(String deviceSn, int channelNo) {
        if(prefs==null){initPrefs();}
        return prefs.contains(deviceSn + "_" + channelNo + "_humanDetect");
    }

    public static boolean isHumanDetect(String deviceSn, int channelNo) {
        if(prefs==null){initPrefs();}
        return prefs.getBoolean(deviceSn + "_" + channelNo + "_" + "humanDetect", false);
    }

    public static void setDeviceAlarmTypes(String deviceSn, int channelNo, List<String> types) {

        if(prefs==null){initPrefs();}

        // A null or empty list stores "", which getDeviceAlarmTypes turns back into an empty list.
        String typesPattern = "";
        if (types != null && !types.isEmpty()) {
            StringBuilder typesBuilder = new StringBuilder("[");
            for (String type : types) {
                // Elements are written without quotes, e.g. ["motion","tamper"] becomes
                // "[motion,tamper]", so reading relies on org.json accepting unquoted values.
                typesBuilder.append(type).append(",");
            }
            if (typesBuilder.length() != 0) {
                // Drops the trailing comma that the loop leaves after the last element.
                typesBuilder.deleteCharAt(typesBuilder.length() - 1);
            }
            typesBuilder.append("]");
            typesPattern = typesBuilder.toString();
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(deviceSn + "_" + channelNo + "deviceAlarmTypes", typesPattern);
        // apply writes asynchronously, while the count and flag setters below use commit, which
        // writes synchronously before returning.
        editor.apply();
    }

    public static void setDeviceAlarmConfig(String deviceSn, String types) {
        if(prefs==null){initPrefs();}
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(deviceSn + "deviceAlarmConfig", types);
        editor.apply();
    }

    public static void setSharedDeviceCount(String deviceId, int sharedDeviceCount) {
        if(prefs==null){initPrefs();}
        long userId = ProviderRouter.getUserProvider().getUserId();
        SharedPreferences.Editor editor = prefs.edit();
        // The key includes the signed-in user's id, so each account keeps its own count for the
        // same device.
        editor.putInt(deviceId + "_" + userId + "sharedDeviceCount", sharedDeviceCount);
        editor.apply();
    }

    public static void setAlarmLocalCount(String deviceSn, int alarmCount) {
        if(prefs==null){initPrefs();}
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(deviceSn + "_" + "alarmLocal", alarmCount);
        editor.commit();
    }

    public static void setAlarmLocalEnabled(String chnId, int channelNo, boolean isTurnedOn) {
        if(prefs==null){initPrefs();}
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(chnId + "_" + channelNo + "_" + "alarmLocal", isTurnedOn);
        editor.commit();
    }

    public static void setHumanDetect(String chnId, int channelNo, boolean isTurnedOn) {
        if(prefs==null){initPrefs();}
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(chnId + "_" + channelNo + "_" + "humanDetect", isTurnedOn);
        editor.commit();
    }

    public static void setPhoneIdSent(boolean sent) {
        if(prefs==null){initPrefs();}
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isPhoneIDSend", sent);
        editor.apply();
    }

    public static void setPir(String deviceSn, int channelNo, boolean isTurnedOn) {
        if(prefs==null){initPrefs();}
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(deviceSn + "_" + channelNo + "_" + "PIR", isTurnedOn);
        editor.commit();
    }

}
