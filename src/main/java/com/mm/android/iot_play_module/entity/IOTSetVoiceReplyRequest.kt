/*
 * Serializable wrapper around a single Int index, with value-based equals and copy.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTSetVoiceReplyRequest(val index: Int) : Serializable
