/*
 * Serializable record of one add attempt; every field is mutable and defaults to empty or zero.
 */
package com.mm.android.iotdeviceadd

import java.io.Serializable

data class IotDeviceAddReport (
    var pid: String = "",
    var did: String = "",
    var sc: String = "",
    var type: String = "",
    var addRes: String = "",
    var hotspotRes: String = "",
    var openTime: Long = 0
): Serializable
