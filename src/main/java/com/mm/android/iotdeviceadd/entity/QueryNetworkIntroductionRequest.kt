/*
 * Request body holding language, productId and communicate; it passes the fixed name
 * iot.manager.QueryNetworkIntroduction to BaseRequest, and Moshi generates its JSON adapter.
 */
package com.mm.android.iotdeviceadd.entity

import com.mm.android.iotdeviceadd.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryNetworkIntroductionRequest(
    var language: String,
    var productId: String,
    var communicate: String
) : BaseRequest("iot.manager.QueryNetworkIntroduction")
