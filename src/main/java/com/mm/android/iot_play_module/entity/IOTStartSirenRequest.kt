/*
 * A serializable request carrying only the client's local time as a string.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTStartSirenRequest(
    val clientLocalTime: String
) : Serializable
