/*
 * Same fields as the start request, but data-class equality never matches across the two types.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTEnableStopRequest(
    val clientLocalTime:String,
    val type:Int,
    val multiChn:Boolean
) : Serializable
