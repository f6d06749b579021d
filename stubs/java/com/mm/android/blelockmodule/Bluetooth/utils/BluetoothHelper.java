/*
 * Stand-in for the BLE client library the lock module bundles; called members only.
 */
package com.mm.android.blelockmodule.Bluetooth.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.mm.android.blelockmodule.Bluetooth.BluetoothInit;

/** The phone's Bluetooth adapter and receiver registration on the context set by BluetoothInit. */
public class BluetoothHelper {

    public static BluetoothAdapter getBluetoothAdapter() {
        Context context = BluetoothInit.getContext();
        if (context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                return manager.getAdapter();
            }
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        BluetoothInit.getContext().registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        BluetoothInit.getContext().unregisterReceiver(receiver);
    }
}
