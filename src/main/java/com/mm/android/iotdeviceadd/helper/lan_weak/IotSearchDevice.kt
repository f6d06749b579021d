package com.mm.android.iotdeviceadd.helper.lan_weak

import com.squareup.moshi.JsonClass

/**
 * 搜索设备结果的实体
 */
@JsonClass(generateAdapter = true)
data class IotSearchDevice(
    // device rtsp port
    val devRtsp: Int?,
    // iot port
    val iotPort: Int?,
    // iot version
    val iotVer: Int?,
    // ipv4
    val ipv4: String?,
    // ipv6
    val ipv6: String?,
    // mac
    val mac: String?,
    // product id
    val pid: String?,
    // serial number
    val sn: String?,
    // device type
    val type: String?,
    // version
    val ver: String?,
    // token
    val token: String?,
)
