/*
 * Keeps MQTT background-disconnect state in PrefsHelper and in a static timestamp.
 * onForegroundChanged records when the app went to background, and onConnectLost lowers the stored
 * interval mark when a flagged loss comes sooner. getBackgroundDisconnectInterval turns that mark
 * into a delay clamped to 30 s..2 min. The class also keeps a persistent device id and a boolean
 * background flag.
 */
package com.lc.lib.mqtt.lifecycle;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.text.TextUtils;

import app.base.common.context.AppContextHolder;

import com.lc.btl.util.PrefsHelper;
import com.lc.lib.mqtt.log.LogTags;

import java.util.UUID;

public class ConnectionPolicy {

    /**
     * 进入后台的时间，用于计算断开MQTT的时间
     */
    private static long backgroundTimestamp = 0;


    /**
     * 根据已计算好的断开时间，获取推荐断开时间。
     */
    public static long getBackgroundDisconnectInterval() {
        long defaultTime = 2 * 60 * 1000;
        // The stored mark minus 30 s, clamped to 30 s..2 min. With no mark: 120000-30000 = 90000
        // ms. A mark of 200000 gives 170000, capped to 120000. A mark of 40000 gives 10000, raised
        // to 30000.
        long disconnectTime = PrefsHelper.getLong("sp_mqtt_bg_disconnect_interval", defaultTime) - 30 * 1000;
        if (disconnectTime < defaultTime) {
            if (disconnectTime <= 30 * 1000) {
                disconnectTime = 30 * 1000;
            }
        } else {
            disconnectTime = defaultTime;
        }
        LogTags.logger.debug("MQTT BackgroundDisconnectTime = %s ms", disconnectTime);
        return disconnectTime;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        // Tries the saved id, then ANDROID_ID, then a random UUID, and saves the result so later
        // calls return the same value. Needs a context in AppContextHolder, as set by
        // MqttManager2.setup.
        String deviceId = PrefsHelper.getString("sp_mqtt_device_id");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
            PrefsHelper.putString("sp_mqtt_device_id", deviceId);
        }

        return deviceId;
    }

    public synchronized static boolean isBackgroundDisconnect() {
        return PrefsHelper.getBoolean("sp_mqtt_bg_dis_flag", false);
    }

    public synchronized static void clearBackgroundDisconnect() {
        PrefsHelper.putBoolean("sp_mqtt_bg_dis_flag", false);
    }

    public static void onForegroundChanged(boolean foreground) {
        LogTags.logger.info("App is Foreground ---> %s", foreground);
        if (foreground) {
            backgroundTimestamp = 0;
        } else {
            // 进入后台
            backgroundTimestamp = System.currentTimeMillis();
        }
    }

    public static synchronized void setBackgroundDisconnect() {
        PrefsHelper.putBoolean("sp_mqtt_bg_dis_flag", true);
    }

    public static void onConnectLost(boolean disconnectByUser) {
        LogTags.logger.info("Mqtt connectLost & background = %s", disconnectByUser);
        // A zero timestamp means foreground, so only flagged losses in background count. Example:
        // backgrounded 50 s ago with a mark of 120000 stores 50000; the mark can only go down.
        if (disconnectByUser && backgroundTimestamp != 0) {
            long bgIntervalOnMark = PrefsHelper.getLong("sp_mqtt_bg_disconnect_interval", 2 * 60 * 1000);
            long bgInterval = System.currentTimeMillis() - backgroundTimestamp;
            if (bgIntervalOnMark > bgInterval) {
                PrefsHelper.putLong("sp_mqtt_bg_disconnect_interval", bgInterval);
            }
        }
    }
}
