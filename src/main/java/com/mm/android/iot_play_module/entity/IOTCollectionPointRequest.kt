/*
 * Serializable collection point request: name and picture, stay time defaults to zero, cruise flag
 * to true.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTCollectionPointRequest(
    val Name: String,
    val Pic: String,
    val StayTime: Int = 0,
    val BCruise: Boolean = true,
    val CruiseName: String = "",
) : Serializable
