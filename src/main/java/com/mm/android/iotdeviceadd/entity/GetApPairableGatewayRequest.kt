/*
 * Request body carrying a productId, passing a fixed method name to BaseRequest.
 */
package com.mm.android.iotdeviceadd.entity

import com.mm.android.iotdeviceadd.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetApPairableGatewayRequest(var productId: String): BaseRequest("iot.manager.GetApPairableGateway")
