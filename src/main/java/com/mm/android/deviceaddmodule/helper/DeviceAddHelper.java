package com.mm.android.deviceaddmodule.helper;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state and reports of the add-device flow: what was scanned, the ids that tie one scan's
 * reports together, when the flow started, the host's title mode, and the flow's analytics events.
 */
public class DeviceAddHelper {
    private static final String TAG = "DeviceAddHelper";

    /** How the host screen shows its title bar for a step. */
    public enum TitleMode {
        /** No title bar: the step (the scanner) draws its own back button. */
        CAMERA,
        /** The title bar with its back button. */
        BLANK,
        /** The title bar of a guide step (back button and title). */
        MORE
    }

    /** When the current registration (scan or entry of a code) started, for the reported durations. */
    public static long startTime = System.currentTimeMillis();

    private static String scanContent;
    private static String qrCodeContent;
    private static String scanParam;
    private static String codeIdentify;
    private static String scanProcessId;

    private DeviceAddHelper() {
    }

    /** Asks the host screen to show its title bar in this mode. */
    public static void setTitleMode(TitleMode mode) {
        EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.TITLE_MODE, mode));
    }

    /** The code the user entered, in QR form ("{SN:..,DT:..,SC:..}"). */
    public static void setScanContent(String content) {
        scanContent = content;
    }

    /** The raw text of the scanned QR code (null when the code was not a device serial number). */
    public static void setQrCodeContent(String content) {
        qrCodeContent = content;
    }

    public static void setScanParam(String param) {
        scanParam = param;
    }

    public static void setCodeIdentify(String identify) {
        codeIdentify = identify;
    }

    public static String getCodeIdentify() {
        return codeIdentify;
    }

    public static void setScanProcessId(String processId) {
        scanProcessId = processId;
    }

    public static String getScanProcessId() {
        return scanProcessId;
    }

    /** A new id for a scan session or scan process (the time now in milliseconds). */
    public static long generateId() {
        return System.currentTimeMillis();
    }

    public static void markRegisterStart() {
        startTime = System.currentTimeMillis();
    }

    /** The network configuration step starts now (its reports count from here). */
    public static void startNetConfig() {
        startTime = System.currentTimeMillis();
        track("deviceAddNetConfigStart", "process", String.valueOf(scanProcessId));
    }

    /** The add process ends here: its scan process is over. */
    public static void endProcess() {
        track("deviceAddProcessEnd", "process", String.valueOf(scanProcessId),
                "time", String.valueOf(System.currentTimeMillis() - startTime));
        scanProcessId = null;
    }

    /** The security code on the device's label is its initial device password when one is given. */
    public static boolean isScUsedAsPassword(DeviceAddInfo info) {
        return !TextUtils.isEmpty(info.getSc());
    }

    /**
     * Refreshes the phone's position for the flow (one fix from the best enabled provider), so
     * the last known position sent with a bind is current.
     */
    public static void initialize(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        String provider = manager.getBestProvider(new Criteria(), true);
        if (provider == null) {
            return;
        }
        try {
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    LogUtils.debug(TAG, "location refreshed");
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            LogUtils.error(TAG, "no location permission: " + e.getMessage());
        }
    }

    /** Reports a scan session's code: its model and serial number. */
    public static void recordScanInfo(String identify, String mode, String sn) {
        track("deviceAddScanInfo", "codeIdentify", identify, "deviceModel", mode, "deviceSn", sn);
    }

    /** Reports how the device-info query of a scan process went. */
    public static void trackScanProcess(boolean success, int errorCode, String errorDesc, String processId, DeviceAddInfo info) {
        track("deviceAddScanProcess", "success", String.valueOf(success), "errorCode", String.valueOf(errorCode),
                "errorDesc", errorDesc, "scanProcessId", processId, "deviceSn", info.getDeviceSn(),
                "deviceModel", info.getDeviceModel());
    }

    /** Reports how an add attempt ended (result code, reason, time taken). */
    public static void trackAddResult(boolean success, int resultCode, String reason, String duration, DeviceAddInfo info) {
        track("deviceAddResult", "success", String.valueOf(success), "resultCode", String.valueOf(resultCode),
                "reason", reason, "duration", duration, "deviceSn", info.getDeviceSn(),
                "deviceModel", info.getDeviceModel(), "configMode", info.getCurConfigMode());
    }

    /** Reports a bind step: how the code came in, the step and page, its time and its error index. */
    public static void trackBindEvent(boolean success, String addMethod, String step, String errorDesc, String page,
                                      String duration, String deviceSn, String deviceModel, String configMode, int errorIndex) {
        track("deviceAddBind", "success", String.valueOf(success), "addMethod", addMethod, "step", step,
                "errorDesc", errorDesc, "page", page, "duration", duration, "deviceSn", deviceSn,
                "deviceModel", deviceModel, "configMode", configMode, "errorIndex", String.valueOf(errorIndex));
    }

    /** Reports time spent on a page of the flow and where it led. */
    public static void reportPageEvent(boolean leave, String page, String detail, String nextPage, String duration) {
        track("deviceAddPage", "leave", String.valueOf(leave), "page", page, "detail", detail,
                "nextPage", nextPage, "duration", duration);
    }

    /** Reports a device network SDK call of the flow and its result. */
    public static void reportNetSdkResult(boolean success, String method, String deviceSn) {
        track("deviceAddNetSdk", "success", String.valueOf(success), "method", method, "deviceSn", deviceSn);
    }

    /** Reports the outcome of a Wi-Fi check run from a page of the flow, with two measured values (-1 when not given). */
    public static void reportWifiCheckResult(boolean success, String errorDesc, String page, String nextPage, double value1, double value2) {
        track("deviceAddWifiCheck", "success", String.valueOf(success), "errorDesc", errorDesc, "page", page,
                "nextPage", nextPage, "value1", String.valueOf(value1), "value2", String.valueOf(value2));
    }

    /** Sends one analytics event with its properties given as name, value pairs. */
    private static void track(String event, String... properties) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < properties.length; i += 2) {
                json.put(properties[i], properties[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        LogUtils.debug(TAG, event + " " + json);
        SensorsDataAPI.sharedInstance().track(event, json);
    }
}
