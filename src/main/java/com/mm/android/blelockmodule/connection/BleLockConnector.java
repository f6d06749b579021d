/*
 * Keeps one BleLockConnector2 per MAC address in a static map and routes each static call to it,
 * creating the connection on first use. close cancels that connection's work and drops it from the
 * map, so the next call for the same address starts with a new object.
 */
package com.mm.android.blelockmodule.connection;

import android.content.Context;

import com.mm.android.blelockmodule.manager.callback.BleCipherCancelListener;

import java.util.HashMap;

public class BleLockConnector {
    private static HashMap<String, BleLockConnector2> connections = new HashMap<>();

    public static void subscribe(Context context, String mac, String name, BleCipherCancelListener callback) {
        getConnection(context, mac).start(callback, name);
    }

    private static BleLockConnector2 getConnection(Context context, String mac) {
        BleLockConnector2 conn = connections.get(mac);
        if (conn == null) {
            conn = BleLockConnector2.create(context, mac);
            connections.put(mac, conn);
        }
        return conn;
    }

    public static boolean isConnected(Context context, String mac) {
        return getConnection(context, mac).isReady();
    }

    /**
     * If no entry existed, getConnection creates one here, which is then cancelled and removed at
     * once.
     */
    public static void close(Context context, String mac) {
        getConnection(context, mac).cancelAll();
        connections.remove(mac);
    }

    public static void setNotify(Context context, String mac, boolean enable) {
        getConnection(context, mac).setReady(enable);
    }

    public static void setCallback(Context context, String mac, BleCipherCancelListener callback) {
        getConnection(context, mac).listener = callback;
    }
}
