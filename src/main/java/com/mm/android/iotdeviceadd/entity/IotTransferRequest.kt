/*
 * Carries a device command (category id, optional device id, service url and string content map)
 * and hands BaseRequest the fixed name "iot.control.transfer".
 */
package com.mm.android.iotdeviceadd.entity

import com.mm.android.iotdeviceadd.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IotTransferRequest constructor(
    /**
     * 设备品类id
     */
    var productId: String,

    /**
     * 设备id
     */
    var deviceId: String?,

    /**
     * 设备请求服务url
     */
    var url: String,

    /**
     * 命令请求内容
     */
    var content: MutableMap<String, String>,
) : BaseRequest("iot.control.transfer")
