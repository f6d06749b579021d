/*
 * Holds one gateway entry read from JSON: six nullable strings plus a mutable isChecked flag that
 * defaults to false; it is Serializable.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Gateway(
    val deviceId: String?,
    val icon: String?,
    val name: String?,
    val productId: String?,
    val status: String?,
    val familyName: String?,
    var isChecked: Boolean = false
): Serializable
