package com.mm.android.iotdeviceadd.common.utils

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

/**
 * The phone's Wi-Fi connection as the add flow reads it: the connection info, its frequency and
 * the gateway address (on a device hotspot the gateway is the device).
 */
class IotAddWifiUtil(context: Context) {

    private val wifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /** The current connection, or null when the system gives none. */
    val currentWifiInfo: WifiInfo?
        get() = wifiManager.connectionInfo

    /** The frequency of the current connection in MHz, or null without a connection. */
    val wifiFrequency: Int?
        get() = currentWifiInfo?.frequency

    /** The gateway as dotted IPv4 text; DHCP gives it as a little-endian int. */
    val gatewayIp: String
        get() {
            val ip = wifiManager.dhcpInfo?.gateway ?: 0
            return "${ip and 0xFF}.${(ip shr 8) and 0xFF}.${(ip shr 16) and 0xFF}.${(ip shr 24) and 0xFF}"
        }
}
