/*
 * Holds one unit and its list of steps; every property is nullable, so missing JSON keys stay
 * null.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class QueryNetworkUnits(
    val identifier: String?,
    val name: String?,
    val steps: List<QueryNetworkSteps>?,
    val order: Int?,
    val type: Int?,
    val addType: String?
):Serializable
