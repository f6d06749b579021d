/*
 * Serializable generic response envelope: a status code, a description, a typed data payload and
 * optional error details.
 */
package com.mm.android.iotdeviceadd.base

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BaseResponse<T>(
    val code: Int,
    val desc: String,
    val data: T,
    val errorDesc: String?,
    val errorReminder: ErrorReminder?
) : Serializable
