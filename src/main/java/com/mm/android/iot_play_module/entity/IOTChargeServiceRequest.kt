/*
 * Serializable request listing charge types; device model name and model default to empty.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTChargeServiceRequest(
    val chargeTypes: List<Int>,
    val deviceModelName: String = "",
    val deviceModel: String = ""
) : Serializable
