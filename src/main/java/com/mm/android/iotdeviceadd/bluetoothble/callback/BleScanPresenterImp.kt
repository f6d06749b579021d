/*
 * Scan event hooks with empty default bodies, so implementers override only the events they need.
 */
package com.mm.android.iotdeviceadd.bluetoothble.callback

import com.mm.android.iotdeviceadd.bluetoothble.data.BleDevice

interface BleScanPresenterImp {

    fun onScanStarted(success: Boolean) {

    }

    fun onScanning(result: BleDevice) {

    }

}
