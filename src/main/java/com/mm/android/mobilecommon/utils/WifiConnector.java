/*
 * Connects the app to a specific Wi-Fi network by SSID on Android 10 and later through a
 * ConnectivityManager network request, and reports the outcome to registered listeners. A single
 * shared instance owns at most one outstanding request callback; a new connectWifi replaces the
 * previous request. On success the whole process is bound to the new network, and on loss or
 * unavailability the binding is cleared, the request is dropped and every listener gets
 * onFailed(-1). release tears everything down and resets the shared instance.
 */
package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

public class WifiConnector {

    /**
     * Cleared by release, so the next getInstance builds a fresh connector.
     */
    private static WifiConnector instance;
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    private List<ConnectListener> callbacks = new ArrayList<>();

    private WifiConnector(Context context) {
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Only the first caller's context is used, and only to fetch ConnectivityManager; the context
     * itself is not stored.
     */
    public static WifiConnector getInstance(Context context) {
        if (instance == null) {
            instance = new WifiConnector(context);
        }
        return instance;
    }

    public void addCallback(ConnectListener callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void connectWifi(String ssid, String password) {
        // Dropping the earlier request first keeps at most one request and one callback registered
        // at a time.
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {

            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // Clearing any previous binding before binding to the new network routes the
                // process's default traffic over the requested Wi-Fi.
                connectivityManager.bindProcessToNetwork(null);
                connectivityManager.bindProcessToNetwork(network);
                // The live listener list is iterated, so a listener must not add or remove
                // listeners from inside onSuccess or onFailed.
                for (ConnectListener callback : callbacks) {
                    callback.onSuccess(network);
                }

            }

            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
                // Unbinding returns traffic to the system default network before listeners are
                // told of the failure.
                connectivityManager.bindProcessToNetwork(null);
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
                for (ConnectListener callback : callbacks) {
                    callback.onFailed(-1);
                }
            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
                connectivityManager.bindProcessToNetwork(null);
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
                for (ConnectListener callback : callbacks) {
                    callback.onFailed(-1);
                }
            }
        };

        WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder()
                .setSsid(ssid);
        if (!TextUtils.isEmpty(password)) {
            builder.setWpa2Passphrase(password);
        }
        WifiNetworkSpecifier specifier = builder.build();
        // Removing the internet capability lets a network that offers no internet access still
        // satisfy the request.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build();
        connectivityManager.requestNetwork(request, networkCallback);
    }

    public void stopConnect() {
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    /**
     * Unregisters any pending request, forgets all listeners and drops the shared instance, in
     * that order.
     */
    public void release() {
        stopConnect();
        clearCallbacks();
        instance = null;
    }

    public void removeCallback(ConnectListener callback) {
        callbacks.remove(callback);
    }

    public interface ConnectListener {
        void onSuccess(Network network);

        void onFailed(int errorCode);
    }

}
