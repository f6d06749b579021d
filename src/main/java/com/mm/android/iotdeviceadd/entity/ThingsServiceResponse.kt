/*
 * Response holding an int-keyed output map, nested int-keyed property maps, state, message, and a
 * code that defaults to 39999.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ThingsServiceResponse(val outputData: Map<Int, String>?, val properties: Map<Int, Map<Int, String>>?,
                                 val state: Int?, val msg: String?, val code: Int = 39999) : Serializable
