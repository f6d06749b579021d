package com.mm.android.iotdeviceadd.entity

import com.mm.android.iotdeviceadd.base.BaseRequest
import com.squareup.moshi.JsonClass

/**
 * 云端控制
 */
@JsonClass(generateAdapter = true)
data class NoAuthTransferRequest(
    var productId: String,
    var deviceId: String?,
    var url: String,
    var content:Map<String,String>
) : BaseRequest("iot.control.NoAuthTransfer")
