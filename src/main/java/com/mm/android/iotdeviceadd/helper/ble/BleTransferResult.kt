/*
 * A serializable, mutable holder for pid, sn, token and a success flag.
 */
package com.mm.android.iotdeviceadd.helper.ble

import java.io.Serializable

data class BleTransferResult(
    var pid: String = "",
    var sn: String = "",
    var token: String = "",
    var isSuccess: Boolean = false
) : Serializable
