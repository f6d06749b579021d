/*
 * Serializable holder of one Int, relateType, which is 2 unless the caller passes another value.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTGetVoiceReplyRequest(val relateType: Int = 2) : Serializable
