/*
 * Serializable holder for nullable code, product id and device id strings.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DeviceTagInfoResponse(
    var code: String?,
    var productId: String?,
    var deviceId: String?
) : Serializable
