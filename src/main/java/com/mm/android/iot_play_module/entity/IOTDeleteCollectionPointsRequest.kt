/*
 * Serializable request carrying a read-only list of names, with no defaults.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTDeleteCollectionPointsRequest(
    val Names: List<String>
) : Serializable
