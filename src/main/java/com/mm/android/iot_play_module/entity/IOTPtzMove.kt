/*
 * Serializable holder of three String fields and an Int Duration, all read-only after
 * construction.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTPtzMove(val Horizontal: String, val Vertical: String, val Zoom: String, val Duration: Int) :
    Serializable
