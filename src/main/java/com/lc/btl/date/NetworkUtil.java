package com.lc.btl.date;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.base.common.context.AppContextHolder;

/**
 * Network state of the device, read from the ConnectivityManager.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /** True when the device has an active, connected network. */
    public static boolean isNetworkAvailable() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
