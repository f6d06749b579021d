/*
 * Combines the GATT callback base with scan events; subclasses must supply onScanFinished, which
 * receives one BleDevice.
 */
package com.mm.android.iotdeviceadd.bluetoothble.callback

import com.mm.android.iotdeviceadd.bluetoothble.data.BleDevice

abstract class BleScanAndConnectCallback : BleGattCallback(), BleScanPresenterImp {

    fun onLeScan(bleDevice: BleDevice) {

    }

    abstract  fun onScanFinished(scanResult: BleDevice)
}
