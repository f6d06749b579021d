/*
 * Wi-Fi credentials; an omitted encryption becomes "5", and an omitted BSSID takes the SSID.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class WifiInfoEntity(
    val SSID: String,
    val password: String,
    val encryption: String = "5",
    val BSSID: String = SSID,
) : Serializable
