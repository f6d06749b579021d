package com.mm.android.iotdeviceadd.entity

import com.mm.android.iotdeviceadd.base.BaseRequest
import com.squareup.moshi.JsonClass

/**
 * 查询模型信息
 */
@JsonClass(generateAdapter = true)
data class QueryModelInfoRequest(
    var productId: String,
    var md5: String? = null
) : BaseRequest("iot.manager.QueryModelInfo")
