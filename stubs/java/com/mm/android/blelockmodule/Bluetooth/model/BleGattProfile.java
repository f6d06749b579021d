/*
 * Stand-in for the BLE client library the lock module bundles; called members only.
 */
package com.mm.android.blelockmodule.Bluetooth.model;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

/** The services a connected device offers. */
public class BleGattProfile {
    private final List<BluetoothGattService> services;

    public BleGattProfile(List<BluetoothGattService> services) {
        this.services = services != null ? new ArrayList<>(services) : new ArrayList<BluetoothGattService>();
    }

    public List<BluetoothGattService> getServices() {
        return services;
    }
}
