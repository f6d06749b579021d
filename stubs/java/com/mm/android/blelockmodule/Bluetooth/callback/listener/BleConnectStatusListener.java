/*
 * Stand-in for the BLE client library the lock module bundles; called members only.
 */
package com.mm.android.blelockmodule.Bluetooth.callback.listener;

/** Told when the link to one device changes: 16 connected, 32 disconnected. */
public interface BleConnectStatusListener {
    void onConnectStatusChanged(String mac, int status);
}
