package com.mm.android.iotdeviceadd.entity

import com.mm.android.iotdeviceadd.base.BaseRequest
import com.squareup.moshi.JsonClass

/*
 * 类: 修改设备名称请求类
 */
@JsonClass(generateAdapter = true)
data class ModifyDeviceNameRequest constructor(
    //设备品类id
    var productId: String,

    //设备id
    var deviceId: String?,

    //设备名称
    var name: String,
) : BaseRequest("iot.manager.ModifyDeviceName")
