/*
 * Serializable holder where Type is fixed but ZoomFocus is a var, so equals and hashCode change
 * when ZoomFocus is reassigned.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTSetZoomFocusRequest(val Type: Int, var ZoomFocus: Double) : Serializable
