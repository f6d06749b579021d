/*
 * Stand-in for the BLE client library the lock module bundles; called members only.
 */
package com.mm.android.blelockmodule.Bluetooth.callback.listener;

/** Told when the phone's Bluetooth is turned on (true) or off (false). */
public interface BluetoothStateListener {
    void onBluetoothStateChanged(boolean openOrClosed);
}
