/*
 * Serializable holder for nullable device info and area name strings.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DeviceAreaResponse(var deviceInfo: String?, var areaName: String?) : Serializable
