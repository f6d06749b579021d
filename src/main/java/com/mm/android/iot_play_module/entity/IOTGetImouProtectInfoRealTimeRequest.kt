/*
 * Serializable request with required userId and countryCode, while vendor, model and accessType
 * default to empty.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTGetImouProtectInfoRealTimeRequest(
    val userId:Long,
    val countryCode:String,
    val deviceVendor: String="",
    val deviceModel: String="",
    val accessType: String=""
) : Serializable
