/*
 * A serializable request with a PublicTime value; Enable defaults to true and Token to empty.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTUpdatePublicLiveRequest(
    val PublicTime: Long,
    val Enable: Boolean = true,
    val Token: String = ""
) : Serializable
