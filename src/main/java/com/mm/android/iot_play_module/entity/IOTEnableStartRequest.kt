/*
 * Same three fields as the query request, but a separate Serializable type.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTEnableStartRequest(
    val clientLocalTime:String,
    val type:Int,
    val multiChn:Boolean
) : Serializable
