/*
 * A serializable request carrying a single Name string.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTTurnCollectionRequest(
    val Name: String
) : Serializable
