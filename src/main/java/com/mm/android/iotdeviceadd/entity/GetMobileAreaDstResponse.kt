/*
 * Response wrapping one nullable DeviceAreaResponse, marked Serializable and given a generated
 * Moshi adapter.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GetMobileAreaDstResponse(
    var deviceArea: DeviceAreaResponse?):Serializable
