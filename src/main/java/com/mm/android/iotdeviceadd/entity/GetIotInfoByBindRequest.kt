/*
 * Serializes to three JSON fields through a generated adapter; every instance hands BaseRequest
 * the same uri and a timeOut of 20000.
 */
package com.mm.android.iotdeviceadd.entity

import com.mm.android.iotdeviceadd.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetIotInfoByBindRequest(
    var productId: String,
    var deviceId: String?,
    var currentBindFlow: String
) : BaseRequest(
    uri = "iot.manager.GetDeviceInfoForBind",
    timeOut = 20000
)
