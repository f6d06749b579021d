/*
 * Serializable address and port pair whose defaults let Moshi leave either field out of the JSON.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ConfEntity(var addr: String = "device-gateway.example", val port: Int = 10001): Serializable
