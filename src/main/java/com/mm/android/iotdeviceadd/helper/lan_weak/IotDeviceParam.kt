/*
 * Connection parameters serialized to JSON for creating the direct device handle.
 */
package com.mm.android.iotdeviceadd.helper.lan_weak

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IotDeviceParam(
    val devRtsp: Int?,
    val devPort:Int?=null,
    val iotPort: Int? = null,
    val devIP: String?,
    val pid: String?,
    val sn: String?,
    val tls: Boolean?
)
