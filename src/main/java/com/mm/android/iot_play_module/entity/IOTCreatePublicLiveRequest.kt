/*
 * Serializable request holding public time, share type and auth code for a public live.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

class IOTCreatePublicLiveRequest(
    val PublicTime: String,
    val ShareType: Int,
    val AuthCode: String
) : Serializable
