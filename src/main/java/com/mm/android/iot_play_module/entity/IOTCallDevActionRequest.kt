/*
 * Serializable request carrying a single integer action for a device call.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTCallDevActionRequest(
    val action: Int
) : Serializable
