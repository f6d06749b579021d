/*
 * Device details as a serializable data class in which every field may be null; Gson maps the JSON
 * key class to _class.
 */
package com.mm.android.mobilecommon.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IOTDevInfo(
    val pid: String?,
    val sn: String?,
    val mac: String?,
    val ver: String?,
    @SerializedName("class")
    val _class: String?,
    val type: String?,
    val devRtsp: Int?,
    val iotPort: Int?,
    val iotVer: String?,
    val ipv4: String?,
    val ipv6: String?,
) : Serializable
