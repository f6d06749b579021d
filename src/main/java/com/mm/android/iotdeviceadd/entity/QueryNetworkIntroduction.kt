/*
 * Holds a required list of QueryNetworkItem entries plus three strings that default to empty, "v1"
 * and empty.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class QueryNetworkIntroduction(
        val item: List<QueryNetworkItem>,
        val defaultCommunicate: String = "",
        val version: String = "v1",
        val productIcon: String = ""
) : Serializable
