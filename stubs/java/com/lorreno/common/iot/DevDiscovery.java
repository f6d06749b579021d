/*
 * Stand-in for com.lorreno.common.iot.DevDiscovery, the device SDK's search for unbound devices on
 * the LAN or over a device's AP, which lives in its native library. Without that library nothing is
 * found: a started search reports error -1 to the listener at once. Only the members the app calls
 * are here.
 */
package com.lorreno.common.iot;

import com.lc.lib.iot.sdk.IDevDiscoveryListener;

public class DevDiscovery {

    private static IDevDiscoveryListener listener;

    public static void Setlistener(IDevDiscoveryListener l) {
        listener = l;
    }

    public static void Start(String startInfo) {
        if (listener != null) {
            listener.onError(-1);
        }
    }

    public static void SetFilter(String filterInfo) {
    }

    public static void Stop() {
    }
}
