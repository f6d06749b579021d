/*
 * Holds one step record read from JSON through Moshi's generated adapter and kept Serializable;
 * four properties carry defaults that apply when their keys are missing.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class QueryNetworkSteps(
    val elementSeq: List<String>?,
    val stepIcon: List<String>?,
    val stepTitle: String?,
    val stepButton: List<String> = ArrayList(),
    val scenes: List<QueryNetworkScene> = ArrayList(),
    val id: Int?,
    val help: QueryNetworkHelp?,
    val stepOperate: String?,
    val isFallback: String?,
    val linkedFunctions: String = "999999",
    val stepError: String = ""
):Serializable
