/*
 * Serializable wrapper around a single Int StreamChannel, compared by value.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTStartMirrorRequest(val StreamChannel: Int) : Serializable
