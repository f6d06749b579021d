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

    /** The Wi-Fi connection the phone is on (null when Wi-Fi is off). */
    public android.net.wifi.WifiInfo getCurrentWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    /** Removes the phone's saved configuration of the network with this SSID; whether one was removed. */
    public boolean removeWifiConfig(String ssid, String pwd) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null || TextUtils.isEmpty(ssid)) {
            return false;
        }
        String quoted = "\"" + ssid + "\"";
        for (WifiConfiguration config : configs) {
            if (quoted.equals(config.SSID)) {
                return wifiManager.removeNetwork(config.networkId);
            }
        }
        return false;
    }

    /** Turns Wi-Fi on when it is off; whether the system took the request. */
    public boolean openWifi() {
        return wifiManager.isWifiEnabled() || wifiManager.setWifiEnabled(true);
    }
}
