/*
 * Holds one communicate value with its list of QueryNetworkUnits; Serializable, with a
 * Moshi-generated JSON adapter.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class QueryNetworkItem(
    val communicate: String,
    val units: List<QueryNetworkUnits>
) : Serializable
