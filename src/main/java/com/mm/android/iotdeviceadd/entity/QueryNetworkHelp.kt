/*
 * Holds three nullable help strings and is Serializable; Moshi generates its JSON adapter.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class QueryNetworkHelp(
        val helpTitle: String?,
        val helpUrlTitle: String?,
        val helpUrl: String?
) : Serializable
