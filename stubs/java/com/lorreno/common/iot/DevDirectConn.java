/*
 * Stand-in for com.lorreno.common.iot.DevDirectConn, the device SDK's direct (LAN/AP) connection to
 * an IoT device, which lives in its native library. Without that library no device can be reached:
 * no handle is created (0), every call on a handle fails (-1, or null for answers), and the
 * listener hears nothing. Only the members the app calls are here.
 */
package com.lorreno.common.iot;

import com.lc.lib.iot.sdk.IDevDirectConnListener;

public class DevDirectConn {

    private static final int FAILED = -1;
    private static IDevDirectConnListener listener;

    public static long createDirectDev(String devInfo) {
        return 0;
    }

    public static int confRegServer(long handle, String info) {
        return FAILED;
    }

    public static int loginDevice(long handle, String loginToken, String loginTokenType) {
        return FAILED;
    }

    public static void logoutDevice(long handle, String loginToken, String loginTokenType) {
    }

    public static int destroyDirectDev(long handle) {
        return FAILED;
    }

    public static int setWiFi(long handle, String info) {
        return FAILED;
    }

    public static int initAccountConf(long handle, String info) {
        return FAILED;
    }

    public static String requestService(long handle, String info) {
        return null;
    }

    public static int setProperty(long handle, String info) {
        return FAILED;
    }

    public static String getProperty(long handle, String info) {
        return null;
    }

    public static int setGuideConfigState(long handle, int state) {
        return FAILED;
    }

    public static int getGuideConfigState(long handle) {
        return FAILED;
    }

    public static int getAccountState(long handle) {
        return FAILED;
    }

    public static String getDeviceInfo(long handle) {
        return null;
    }

    public static void setlistener(IDevDirectConnListener l) {
        listener = l;
    }
}
