package com.velvara.mobile.utility.network;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

/**
 * Wi-Fi connection helper: joins a network by SSID, reusing the phone's saved configuration for it
 * or adding one (WPA with the password, open without).
 */
public class DHWifiUtil {
    private final WifiManager wifiManager;

    public DHWifiUtil(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** Returns whether the system accepted the switch to the network. */
    public boolean connectWifi(String ssid, String pwd) {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        String quoted = "\"" + ssid + "\"";
        int networkId = -1;
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (quoted.equals(config.SSID)) {
                    networkId = config.networkId;
                    break;
                }
            }
        }
        if (networkId == -1) {
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = quoted;
            if (TextUtils.isEmpty(pwd)) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.preSharedKey = "\"" + pwd + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            }
            networkId = wifiManager.addNetwork(config);
            if (networkId == -1) {
                return false;
            }
        }
        return wifiManager.enableNetwork(networkId, true);
    }
}
