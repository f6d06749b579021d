/*
 * Holds a product id, a list of device ids and an area name as a request named
 * iot.control.BatchSetDeviceAreaTimezoneDst.
 */
package com.mm.android.iotdeviceadd.entity

import com.mm.android.iotdeviceadd.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSetDeviceAreaTimezoneDstRequest(

    var productId: String?,

    var deviceIds: List<String>?,

    var areaName: String?

) : BaseRequest("iot.control.BatchSetDeviceAreaTimezoneDst") {

}
