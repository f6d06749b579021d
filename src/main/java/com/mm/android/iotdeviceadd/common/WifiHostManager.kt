/*
 * Builds an HTTPS host address from the DHCP data of the current Wi-Fi connection. obtainHostIP
 * must run first: it turns Wi-Fi on if needed, picks an address and caches it in serverAddress.
 * getHttpsHostAddress then adds the scheme and port to that address, or returns an empty string
 * while nothing is cached.
 */
package com.mm.android.iotdeviceadd.common

import android.content.Context
import android.net.wifi.WifiManager
import android.text.TextUtils

import com.mm.android.mobilecommon.utils.LogUtils

object WifiHostManager {

    private val TAG = WifiHostManager::class.java.simpleName
    private var port = ":13015"
    private var httpPre = "https://"
    private var serverAddress: String? = null
    private var localHost = "https://10.6.5.213:13015"

    fun getHttpsHostAddress(): String {
        return if (TextUtils.isEmpty(serverAddress)) {
            ""
        } else httpPre + serverAddress + port
    }

    fun obtainHostIP(context: Context): String {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!wifiManager.isWifiEnabled) {
            wifiManager.isWifiEnabled = true
        }
        val dhcpInfo = wifiManager.dhcpInfo
        // When both values are zero, no address can be derived, so an empty string is cached and
        // returned.
        if (dhcpInfo.ipAddress == 0 && dhcpInfo.serverAddress == 0) {
            return "".also { serverAddress = it }
        }
        return getServerAddress(dhcpInfo.ipAddress, dhcpInfo.serverAddress).also { serverAddress = it }
    }

    /**
     * Prefers the DHCP server address and falls back to deriving one from the phone's own IP only
     * when the server address is zero.
     */
    private fun getServerAddress(ipAddress: Int, serverAddress: Int): String {
        LogUtils.log(TAG, "serverAddress-->>" + intToIp(serverAddress))
        LogUtils.log(TAG, "ipAddress-->>" + convertServerAddress(ipAddress))
        return if (serverAddress == 0) {
            convertServerAddress(ipAddress)
        } else intToIp(serverAddress)
    }

    /**
     * 兼容0000地址
     */
    private fun convertServerAddress(i: Int): String {
        // Keeps the three lowest bytes as the first three octets and ends with .1, so an int whose
        // bytes from low to high are 192, 168, 1, 23 gives 192.168.1.1.
        val if1 = i and 255
        val if2 = i shr 8 and 255
        val if3 = i shr 16 and 255
        return "$if1.$if2.$if3.1"
    }

    /**
     * The lowest byte becomes the first octet, for example 0x0101A8C0 gives 192.168.1.1.
     */
    private fun intToIp(address: Int): String {
        val if1 = address and 255
        val if2 = address shr 8 and 255
        val if3 = address shr 16 and 255
        val if4 = address shr 24 and 255
        return "$if1.$if2.$if3.$if4"
    }
}
