/*
 * Serializable value holding a token, share type and auth code, all defaulted.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTDelPublicLiveRequest(
    val Token: String = "",
    val ShareType: Int = 0,
    val AuthCode: String = ""
) : Serializable
