/*
 * Binds the app process to a Wi-Fi network and keeps an SSID to reconnect to later. bindNetwork
 * requests a non-VPN Wi-Fi network and, once it is available, binds the process to it, unregisters
 * the request and notifies the listener. pendingCallback holds the outstanding request so a later
 * bindNetwork or clearNetWork can cancel it, and clearNetWork also unbinds the process.
 * connectPreviousWifi does nothing unless phonePreviousSSID has been set.
 */
package com.mm.android.iotdeviceadd.common.utils

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.text.TextUtils
import app.base.common.context.AppContextHolder
import com.velvara.mobile.utility.network.DHWifiUtil
import com.mm.android.mobilecommon.utils.LogUtils

object WifiHelper {
    /**
     * Matches the placeholder Android reports when the real SSID cannot be read.
     */
    const val UNKNOWN_SSID = "<unknown ssid>"

    /**
     * Empty means there is no network to restore.
     */
    var phonePreviousSSID = ""

    /**
     * The request not yet answered, or null once answered or cancelled.
     */
    private var pendingCallback: ConnectivityManager.NetworkCallback? = null

    fun bindNetwork(listener: BindNetworkListener? = null) {
        val context = AppContextHolder.getContext()
        val connectionManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Below Lollipop nothing is requested and the listener is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val request =
                NetworkRequest.Builder().apply {
                    addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                    addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    build()
                }
            // Cancels an earlier unanswered request so it cannot rebind the process after this
            // one.
            pendingCallback?.let { connectionManager.unregisterNetworkCallback(it) }
            pendingCallback = null
            connectionManager.requestNetwork(
                request.build(),
                object : ConnectivityManager.NetworkCallback() {
                    @TargetApi(Build.VERSION_CODES.M)
                    override fun onAvailable(network: Network) {
                        LogUtils.log("WifiHelper", "bindNetwork succuss")
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The process is unbound first, then bound to the new network.
                            connectionManager.bindProcessToNetwork(null)
                            connectionManager.bindProcessToNetwork(network)
                        } else {
                            ConnectivityManager.setProcessDefaultNetwork(null)
                            ConnectivityManager.setProcessDefaultNetwork(network)
                        }
                        // Unregistering right away makes the callback act only once.
                        connectionManager.unregisterNetworkCallback(this)
                        // The identity check avoids clearing a newer request registered in the
                        // meantime.
                        if (pendingCallback === this) pendingCallback = null
                        listener?.onBindWifiListener()
                    }
                }.also { pendingCallback = it },
            )
        }
    }

    fun clearNetWork() {
        val context = AppContextHolder.getContext()
        val connectionManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Cancels a bind still waiting so it cannot bind the process after the clear.
        pendingCallback?.let {
            connectionManager.unregisterNetworkCallback(it)
            pendingCallback = null
        }
        // Passing null returns the process to the system default network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectionManager.bindProcessToNetwork(null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager.setProcessDefaultNetwork(null)
        }
    }

    fun connectPreviousWifi() {
        if (!TextUtils.isEmpty(phonePreviousSSID)) {
            val prevSsid = phonePreviousSSID
            // Cleared before connecting, so a second call does nothing until a new SSID is stored.
            phonePreviousSSID = ""
            val wu = DHWifiUtil(AppContextHolder.getContext())
            // An empty password is passed.
            wu.connectWifi(prevSsid, "")
        }
    }

    fun isWifi(context: Context): Boolean {
        var manager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var aciveNet = manager.activeNetworkInfo
        // activeNetworkInfo is null when no network is active, which gives false.
        return aciveNet != null && aciveNet.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * Called once the process has been bound to the Wi-Fi network.
     */
    interface BindNetworkListener {
        fun onBindWifiListener()
    }
}
