package com.mm.android.iotdeviceadd.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Joins a device hotspot through a Wi-Fi network request (Android 10 and later): the system asks
 * the user to confirm, and the registered callbacks learn whether the network became available.
 * Releasing the request drops the hotspot again.
 */
@RequiresApi(Build.VERSION_CODES.Q)
class ConnectivityApi private constructor(context: Context) {

    interface ConnectivityCallback {
        fun onFailed(errorCode: Int)
        fun onSuccess(network: Network)
    }

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val callbacks = mutableListOf<ConnectivityCallback>()
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    fun addConnectivityCallback(callback: ConnectivityCallback) {
        callbacks.add(callback)
    }

    fun removeConnectivityCallback(callback: ConnectivityCallback) {
        callbacks.remove(callback)
    }

    /** An empty password asks for an open network, otherwise WPA2 with that passphrase. */
    fun connectToWifiByNetworkRequest(ssid: String, password: String?) {
        disconnectWifiByNetworkRequest()
        val specifier = WifiNetworkSpecifier.Builder().setSsid(ssid).apply {
            if (!password.isNullOrEmpty()) {
                setWpa2Passphrase(password)
            }
        }.build()
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(specifier)
            .build()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                callbacks.toList().forEach { it.onSuccess(network) }
            }

            override fun onUnavailable() {
                callbacks.toList().forEach { it.onFailed(ERROR_UNAVAILABLE) }
            }
        }
        networkCallback = callback
        connectivityManager.requestNetwork(request, callback)
    }

    /** Releases the current request, if any, so the phone leaves the hotspot. */
    fun disconnectWifiByNetworkRequest() {
        networkCallback?.let {
            networkCallback = null
            try {
                connectivityManager.unregisterNetworkCallback(it)
            } catch (e: IllegalArgumentException) {
                // Already released by the system.
            }
        }
    }

    companion object {
        /** The network was not found or the user declined it. */
        const val ERROR_UNAVAILABLE = 1

        private var api: ConnectivityApi? = null

        /** The shared instance, or null below Android 10 where network requests cannot pick a Wi-Fi. */
        fun instance(context: Context): ConnectivityApi? {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return null
            }
            return api ?: ConnectivityApi(context).also { api = it }
        }
    }
}
