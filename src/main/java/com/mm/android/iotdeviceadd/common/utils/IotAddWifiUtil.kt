package com.mm.android.iotdeviceadd.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiConfiguration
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

    /** The phone's own address on the Wi-Fi as dotted IPv4 text (little-endian int, like the gateway). */
    val ip: String
        get() {
            val ip = currentWifiInfo?.ipAddress ?: 0
            return "${ip and 0xFF}.${(ip shr 8) and 0xFF}.${(ip shr 16) and 0xFF}.${(ip shr 24) and 0xFF}"
        }

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** Security of a network that connectWifiEx joins. */
    enum class WifiCipherType { WIFICIPHER_NOPASS, WIFICIPHER_WEP, WIFICIPHER_WPA }

    val isWifiEnabled: Boolean
        get() = wifiManager.isWifiEnabled

    /** True while the phone's active network is a Wi-Fi one. */
    fun isConnectedWifi(): Boolean {
        val caps = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    fun openWifi() {
        if (!wifiManager.isWifiEnabled) {
            wifiManager.isWifiEnabled = true
        }
    }

    /**
     * The device's hotspot name: "DAP" and the last four characters of its sn, the same name the
     * device advertises over Bluetooth (BleAuto).
     */
    fun getSSID(sn: String): String = "DAP${sn.takeLast(4)}"

    /** True when the phone is on the hotspot of the device with this sn. */
    fun isConnectedHot(sn: String): Boolean {
        val ssid = currentWifiInfo?.ssid?.removeSurrounding("\"") ?: return false
        return sn.isNotEmpty() && ssid.startsWith(getSSID(sn))
    }

    fun isConnectedHotFail(sn: String): Boolean = !isConnectedHot(sn)

    /** The saved network of this name, or null; the name may come with or without quotes. */
    @Suppress("DEPRECATION")
    fun isExsits(ssid: String?): WifiConfiguration? {
        val name = ssid?.removeSurrounding("\"") ?: return null
        return wifiManager.configuredNetworks?.firstOrNull { it.SSID?.removeSurrounding("\"") == name }
    }

    /** Asks the system for a fresh scan; its results come to getCipherType. */
    @Suppress("DEPRECATION")
    fun startScan(): Boolean = wifiManager.startScan()

    /**
     * The security of the scanned network of this name, read from its capabilities; open when it
     * was not seen or shows neither WEP nor WPA.
     */
    fun getCipherType(ssid: String): WifiCipherType {
        val caps = wifiManager.scanResults?.firstOrNull { it.SSID == ssid }?.capabilities ?: ""
        return when {
            caps.contains("WPA") -> WifiCipherType.WIFICIPHER_WPA
            caps.contains("WEP") -> WifiCipherType.WIFICIPHER_WEP
            else -> WifiCipherType.WIFICIPHER_NOPASS
        }
    }

    /** Joins an open network (empty password) or a WPA one. */
    fun connectWifi(ssid: String, pwd: String): Boolean =
        connectWifiEx(ssid, pwd, if (pwd.isEmpty()) WifiCipherType.WIFICIPHER_NOPASS else WifiCipherType.WIFICIPHER_WPA)

    /** Saves the network (replacing a saved one of that name) and switches to it. */
    @Suppress("DEPRECATION")
    fun connectWifiEx(ssid: String, pwd: String, type: WifiCipherType): Boolean {
        openWifi()
        isExsits(ssid)?.let { wifiManager.removeNetwork(it.networkId) }
        val config = WifiConfiguration().apply {
            SSID = "\"$ssid\""
            when (type) {
                WifiCipherType.WIFICIPHER_NOPASS -> allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                WifiCipherType.WIFICIPHER_WEP -> {
                    wepKeys[0] = "\"$pwd\""
                    wepTxKeyIndex = 0
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                    allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                }
                WifiCipherType.WIFICIPHER_WPA -> {
                    preSharedKey = "\"$pwd\""
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                }
            }
        }
        val netId = wifiManager.addNetwork(config)
        return netId != -1 && wifiManager.enableNetwork(netId, true)
    }
}
