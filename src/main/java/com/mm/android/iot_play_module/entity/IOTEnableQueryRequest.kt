/*
 * Serializable request holding clientLocalTime, type and the multiChn flag, none defaulted.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTEnableQueryRequest(
    val clientLocalTime:String,
    val type:Int,
    val multiChn:Boolean
) : Serializable
