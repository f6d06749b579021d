package com.mm.android.iotdeviceadd.bluetoothble.utils

import com.mm.android.mobilecommon.utils.LogUtils

/**
 * Log of the BLE data exchange, under one tag.
 */
object BleLog {
    private const val TAG = "IotBle"

    fun i(msg: String) {
        LogUtils.i(TAG, msg)
    }
}
