/*
 * Reply data with five nullable strings and two nullable Gateway lists, myGateways and
 * otherGateways; any field may be absent, and the class is Serializable.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GetApPairableGatewayResponse(
    val apIcon: String?,
    val apModel: String?,
    val apProductId: String?,
    val communication: String?,
    val defaultCommunication: String?,
    val myGateways: List<Gateway>?,
    val otherGateways: List<Gateway>?
):Serializable
