/*
 * Request with a required productId and usage, a nullable deviceId and a type defaulting to "iot".
 * BaseRequest gets a fixed string.
 */
package com.mm.android.iotdeviceadd.entity

import com.mm.android.iotdeviceadd.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceUsageAddRequest(
    var productId: String,
    var deviceId: String?,
    var usage: String,
    var type: String = "iot"
) : BaseRequest("additional.device.DeviceUsageAdd")
