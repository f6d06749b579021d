/*
 * Reads the device's Wi-Fi MAC address as a string. It first checks the Wi-Fi state permission
 * through whichever ContextCompat class can be loaded by reflection, then asks WifiManager. When
 * WifiManager reports the fixed value 02:00:00:00:00:00, it reads the wlan0 network interface
 * instead. Any exception along the way ends in an empty string.
 */
package com.mm.android.blelockmodule.connection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

@SuppressLint({"HandlerLeak"})
public class WifiMacAddress {
    public static boolean hasPermission(Context context, String permission) {
        Class<?> contextCompatClass = null;
        try {
            contextCompatClass = Class.forName("android.support.v4.content.ContextCompat");
        } catch (Exception e) {
        }
        if (contextCompatClass == null) {
            try {
                contextCompatClass = Class.forName("androidx.core.content.ContextCompat");
            } catch (Exception e) {
            }
        }
        // If neither the support nor the AndroidX ContextCompat is on the classpath, or the
        // reflective call throws, the permission is treated as granted.
        if (contextCompatClass == null) {
            return true;
        }
        try {
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            return ((Integer) contextCompatClass.getMethod("checkSelfPermission", Context.class, String.class).invoke(null, context, permission)).intValue() == 0;
        } catch (Exception e) {
            return true;
        }
    }

    @SuppressLint({"MissingPermission"})
    public static String getMacAddress(Context context) {
        String result = "";
        try {
            if (!hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                return "";
            }
            WifiInfo info = ((WifiManager) context.getApplicationContext().getSystemService("wifi")).getConnectionInfo();
            // A null info yields an empty string; any address other than the fixed value is
            // returned as it is, or an empty string when it is null.
            if (info == null || !"02:00:00:00:00:00".equals(info.getMacAddress())) {
                return (info == null || info.getMacAddress() == null) ? "" : info.getMacAddress();
            }
            try {
                String macFromInterface = readWlanMac();
                if (macFromInterface != null) {
                    return macFromInterface;
                }
            } catch (Exception e) {
            }
            // When wlan0 cannot be read, the fixed value itself is returned rather than an empty
            // string.
            return "02:00:00:00:00:00";
        } catch (Exception e2) {
            return result;
        }
    }

    private static String readWlanMac() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }
                    // Each byte becomes two uppercase hex digits plus a colon, and negative bytes
                    // format as unsigned: {0x0A, -1} gives "0A:FF:", then "0A:FF" once the
                    // trailing colon is removed.
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format("%02X:", Byte.valueOf(b)));
                    }
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
            // null means no wlan0 interface was found or enumeration failed, while an empty string
            // means wlan0 had no hardware address.
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
