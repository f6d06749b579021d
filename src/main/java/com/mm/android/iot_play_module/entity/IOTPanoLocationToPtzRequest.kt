/*
 * Serializable, immutable pair of Int values PanoX and PanoY; data-class equality compares both.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTPanoLocationToPtzRequest(val PanoX: Int, val PanoY: Int) : Serializable
