/*
 * Maps each MAC address to one BleLockProtocol, created lazily by BleLockConnection.create, and
 * forwards connect, subscribe, disconnect, notify and write calls to it. Entries are never
 * removed, so a disconnected address keeps its object and later calls reuse it.
 */
package com.mm.android.blelockmodule.connection;

import android.content.Context;

import com.mm.android.blelockmodule.manager.callback.BleConnectListener;
import com.mm.android.blelockmodule.manager.callback.BleLockProtocol;
import com.mm.android.blelockmodule.manager.callback.BleResponseListener;

import java.util.HashMap;

public class ConnectionManager {
    private static HashMap<String, BleLockProtocol> connections = new HashMap<>();

    /**
     * connect maps to the protocol's authenticate and subscribe maps to the protocol's connect;
     * stableMs is passed through unchanged to both.
     */
    public static void connect(Context context, String mac, int stableMs, BleConnectListener callback) {
        getConnection(context, mac).authenticate(callback, stableMs);
    }

    public static void subscribe(Context context, String mac, int stableMs, BleConnectListener callback) {
        getConnection(context, mac).connect(callback, stableMs);
    }

    public static void disconnect(Context context, String mac) {
        getConnection(context, mac).disconnect(mac);
    }

    private static BleLockProtocol getConnection(Context context, String mac) {
        BleLockProtocol conn = connections.get(mac);
        if (conn == null) {
            conn = BleLockConnection.create(context, mac);
            connections.put(mac, conn);
        }
        return conn;
    }

    /**
     * Querying an unknown address creates and stores a new connection before reporting its state.
     */
    public static boolean isConnected(Context context, String mac) {
        return getConnection(context, mac).isConnected();
    }

    public static void setNotify(Context context, String mac, boolean enable) {
        getConnection(context, mac).setNotifyEnabled(enable);
    }

    public static void write(Context context, String mac, int cmd, byte[] content, BleResponseListener callback) {
        getConnection(context, mac).sendCommand(cmd, content, callback);
    }
}
