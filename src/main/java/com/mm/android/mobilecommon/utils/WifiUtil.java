package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The phone's current Wi-Fi connection: its SSID and the gateway address given by DHCP.
 */
public class WifiUtil {
    private final WifiManager wifiManager;

    public WifiUtil(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** The gateway as dotted IPv4 text (DHCP gives it as a little-endian int). */
    public String getGatewayIp() {
        int ip = wifiManager.getDhcpInfo().gateway;
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /** The SSID of the connected network without the quotes the system puts around it. */
    public String getConnectedSsid() {
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info == null ? "" : info.getSSID();
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
