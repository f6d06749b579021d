/*
 * Serializable household entry whose isDefault defaults to false and whose isChecked defaults to
 * whatever isDefault is.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Family(
    val name: String?,
    val familyId: String?,
    var isDefault: Boolean = false,
    var isChecked: Boolean = isDefault
) : Serializable
