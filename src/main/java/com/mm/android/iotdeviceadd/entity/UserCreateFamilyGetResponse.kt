/*
 * Response listing families; the list is null when the JSON omits families or sets it to null.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UserCreateFamilyGetResponse(val families: List<Family>?) : Serializable
