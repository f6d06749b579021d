/*
 * Device identity record with a required pid and sn plus an optional token and serviceversion.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class IotHotSportEntity(
    val pid: String,
    val sn: String,
    val token: String?,
    val serviceversion:String?
) : Serializable
