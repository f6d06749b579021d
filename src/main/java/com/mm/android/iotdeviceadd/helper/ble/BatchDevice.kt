/*
 * Serializable record of one Bluetooth device in a batch, with its selection, progress status, sn,
 * pid, token and failed retry count.
 */
package com.mm.android.iotdeviceadd.helper.ble

import android.bluetooth.BluetoothDevice
import java.io.Serializable

data class BatchDevice(
    var device: BluetoothDevice,
    var name: String = "",// 名称
    var status: Int = NOT_STARTED, // 0:未开始  1:加载中  2:失败  3:成功
    var check: Boolean = false, // 是否选中
    var sn: String = "", // 设备sn码
    var pid: String = "", // 设备pid
    var token: String = "",
    var failedRetryCount: Int = 0 // 失败重试次数
) : Serializable {
    /**
     * Allowed values for status, from not started through succeeded.
     */
    companion object {
        const val NOT_STARTED = 0
        const val LOADING = 1
        const val FAILED = 2
        const val SUCCEEDED = 3
    }
}
