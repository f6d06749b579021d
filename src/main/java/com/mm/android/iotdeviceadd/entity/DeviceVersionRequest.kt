/*
 * Request body for the iot.manager.GetDeviceVersion call, with a required productId and an
 * optional deviceId.
 */
package com.mm.android.iotdeviceadd.entity

import com.mm.android.iotdeviceadd.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceVersionRequest(
    var productId: String,
    var deviceId: String?
) : BaseRequest("iot.manager.GetDeviceVersion")
