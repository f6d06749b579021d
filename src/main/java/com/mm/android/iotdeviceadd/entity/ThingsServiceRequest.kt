/*
 * Serializable service call body with a nullable service name, an Int-keyed input map and a
 * property list, all defaulted.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ThingsServiceRequest(
    var service: String? = null,
    var inputData: Map<Int, Any> = HashMap(),
    var properties: List<String> = emptyList()
) : Serializable
