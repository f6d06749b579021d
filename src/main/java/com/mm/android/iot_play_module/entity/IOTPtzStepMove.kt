/*
 * Serializable pair of an Int Operator and a String Zoom, with value-based equals and copy.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTPtzStepMove(val Operator: Int, val Zoom: String) : Serializable
