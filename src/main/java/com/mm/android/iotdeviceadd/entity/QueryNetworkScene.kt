/*
 * Holds an optional name, icon and key; Serializable, with a Moshi-generated JSON adapter.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class QueryNetworkScene(
    val name: String?,
    val icon: String?,
    val key: String?
) : Serializable
