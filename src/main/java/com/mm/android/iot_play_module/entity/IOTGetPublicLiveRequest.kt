/*
 * Serializable holder of three fields, all defaulted, so a no-argument construction also works.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTGetPublicLiveRequest(val AuthCode: String = "", val ShareType: Int = 0, val Token: String = "") :
    Serializable
