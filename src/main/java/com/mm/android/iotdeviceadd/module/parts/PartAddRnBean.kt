/*
 * Moshi payload; a missing pageTag becomes "CommonStep" and missing units an empty list.
 */
package com.mm.android.iotdeviceadd.module.parts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PartAddRnBean(
    val pid: String?,
    val pageTag: String = "CommonStep",
    val did: String?,
    val accessoryPid: String?,
    val communicate: String?,
    val units: List<String> = emptyList()
)
