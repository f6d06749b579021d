/*
 * Serializable data holder that Moshi fills through a generated adapter; only deviceName is
 * required, and rightsList defaults to an empty mutable list.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BindIotResponse(
    var deviceName: String,
    var userAccount: String?,
    var nextStep: String?,
    var level: String?,
    var serviceTimeDescr: String?,
    var strategyType: String?,
    var rightsList: MutableList<BindIotRights> = arrayListOf()
): Serializable
