package com.mm.android.deviceaddmodule.helper;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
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
        MORE,
        /**
         * Guide-step title bars of the network steps, one per kind of step: a device with LAN
         * among several modes (MORE2), a sound-wave or smart-config device on the same-network
         * tip (MORE3), a SoftAP device there (MORE4), the "IPC Other" model on that tip (MORE6)
         * and on the Wi-Fi steps (MORE7).
         */
        MORE2, MORE3, MORE4, MORE6, MORE7,
        /** The title bar of the bind-success step. */
        SHARE,
        /** The title bar of the free cloud-storage offer. */
        FREE_CLOUD_STORAGE,
        /** The title bar of the device type select (IoT and other products). */
        IOT,
        /** The title bar of a step that can't be left by Back (the signal check). */
        NO_BACK_MORE,
        /** The title bar of the hub's guide steps. */
        BLANKALL,
        /** The title bar with its title in the centre (the probe-request steps). */
        LEFT_CENTRE,
        /** The title bar with a help button (the add-type choice). */
        QUESTION_MARK,
        /** The title bar with a text button on its right. */
        RIGHT_TEXT
    }

    /** When the current registration (scan or entry of a code) started, for the reported durations. */
    public static long startTime = System.currentTimeMillis();

    private static String scanContent;
    private static String qrCodeContent;
    private static String scanParam;
    private static String codeIdentify;
    private static String scanProcessId;
    private static String modifiedSn = "";
    private static String platformConnectId = "";
    /** How the phone joined the device's hotspot, until that connect is reported. */
    private static String clientConnect = "";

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
     * Whether the IoT bind-success step shows its data-protection tip (change the default
     * password): the device was added with its label's security code, which stays its password.
     */
    public static boolean isNameEditable(DeviceAddInfo info) {
        return isScUsedAsPassword(info);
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

    /** The code of the device being added, in QR form (what setScanContent kept). */
    public static String getScanResult() {
        return scanContent;
    }

    /** The serial number the user corrected on the model page ("" once it is used). */
    public static void setModifiedSn(String sn) {
        modifiedSn = sn;
    }

    public static String getPlatformConnectId() {
        return platformConnectId;
    }

    /** The id of the current cloud (platform) connect, reported once it succeeds. */
    public static void setPlatformConnectId(String id) {
        platformConnectId = id;
    }

    /**
     * Whether the flow shows the device-info tip before going on: only when the cloud gave the
     * model's guide (its introduction images).
     */
    public static boolean isShowDeviceInfoTip(DeviceAddInfo info) {
        return info.getDevIntroductionInfo() != null && info.getDevIntroductionInfo().getImageInfos() != null
                && !info.getDevIntroductionInfo().getImageInfos().isEmpty();
    }

    /** A device found on the phone's network that can be configured directly: it has a serial and an IP. */
    public static boolean isSoftApInfoValid(DEVICE_NET_INFO_EX netInfo) {
        return netInfo != null && !TextUtils.isEmpty(new String(netInfo.szSerialNo).trim())
                && !TextUtils.isEmpty(new String(netInfo.szIP).trim());
    }

    /** The model page (what was recognised) is shown. */
    public static void onTipPageInit() {
        reportPageEvent(false, "tipShowModel", "", "", String.valueOf(System.currentTimeMillis() - startTime));
    }

    /** Reports a step of the cloud (platform) connect: its result code, connect id, step and config mode. */
    public static void reportResult(boolean success, int resultCode, String connectId, String errorDesc, int step,
                                    String configMode, String result, DeviceAddInfo info) {
        track("deviceAddPlatformConnect", "success", String.valueOf(success), "resultCode", String.valueOf(resultCode),
                "connectId", connectId, "errorDesc", errorDesc, "step", String.valueOf(step), "configMode", configMode,
                "result", result, "deviceSn", info.getDeviceSn(), "deviceModel", info.getDeviceModel());
    }

    /**
     * The cloud named no config mode for the device, so the phone sends every signal it has,
     * the sound wave among them.
     */
    public static boolean needsSoundSignal(DeviceAddInfo info) {
        return TextUtils.isEmpty(info.getConfigMode());
    }

    /** The device is put on the network over Wi-Fi in this flow (sound wave, smart config or SoftAP). */
    public static boolean isWifiModeDevice(DeviceAddInfo info) {
        return DeviceAddInfo.DeviceAddType.WLAN == info.getCurDeviceAddType()
                || DeviceAddInfo.DeviceAddType.SOFTAP == info.getCurDeviceAddType();
    }

    /** Reports the added device: serial number, model, how it was put on the network. */
    public static void reportDeviceAddInfo(boolean success, DeviceAddInfo info) {
        track("deviceAddInfo", "success", String.valueOf(success), "deviceSn", info.getDeviceSn(),
                "deviceModel", info.getDeviceModel(), "configMode", info.getCurConfigMode());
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

    public static String getClientConnect() {
        return clientConnect;
    }

    public static void setClientConnect(String source) {
        clientConnect = source;
    }

    /** Reports the phone's connect to the device's hotspot: its result code, how it joined and the device. */
    public static void reportHotspotConnect(boolean success, int resultCode, String source, String errorDesc,
                                            String ssid, DeviceAddInfo info) {
        track("deviceAddHotspotConnect", "success", String.valueOf(success), "resultCode", String.valueOf(resultCode),
                "source", source, "errorDesc", errorDesc, "ssid", ssid, "deviceSn", info.getDeviceSn());
    }

    /** The cloud reports the device on line, so it is bound without network steps. */
    public static boolean isOnlineDevice(DeviceAddInfo info) {
        return DeviceAddInfo.Status.online.name().equals(info.getStatus());
    }

    /** The device SDK's login error NET_LOGIN_ERROR_PASSWORD (wrong user name or password). */
    private static final int NET_LOGIN_ERROR_PASSWORD = 0x80000064;

    /** A device login failed for a wrong password (not for the network or a locked account). */
    public static boolean isPasswordError(int loginCode) {
        return loginCode == NET_LOGIN_ERROR_PASSWORD;
    }

    /** Reports a login to the device: the step and page, its time, the attempts left and the config mode. */
    public static void recordLoginResult(boolean success, String addMethod, String errorDesc, String page,
                                         String duration, int leftTimes, String configMode) {
        track("deviceAddLogin", "success", String.valueOf(success), "addMethod", addMethod, "errorDesc", errorDesc,
                "page", page, "duration", duration, "leftTimes", String.valueOf(leftTimes), "configMode", configMode);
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
