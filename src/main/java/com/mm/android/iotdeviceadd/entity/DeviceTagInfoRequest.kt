/*
 * Request carrying nullable product and device ids, which passes a fixed string to BaseRequest.
 */
package com.mm.android.iotdeviceadd.entity

import com.mm.android.iotdeviceadd.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceTagInfoRequest(
    var productId: String?,
    var deviceId: String?
) : BaseRequest("iot.manager.DeviceTagInfo")
