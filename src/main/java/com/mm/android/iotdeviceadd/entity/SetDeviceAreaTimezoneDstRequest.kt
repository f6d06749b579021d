/*
 * Holds nullable product id, device id and area name, passing a fixed method string to
 * BaseRequest.
 */
package com.mm.android.iotdeviceadd.entity

import com.mm.android.iotdeviceadd.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetDeviceAreaTimezoneDstRequest(
    var productId: String?,
    var deviceId: String?,
    var areaName: String?
) : BaseRequest("iot.control.SetDeviceAreaTimezoneDst")
