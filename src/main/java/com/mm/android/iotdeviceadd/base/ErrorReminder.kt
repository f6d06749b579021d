/*
 * Error prompt model read and written through ErrorReminderJsonAdapter; every field is required
 * and non-null, including both lists.
 */
package com.mm.android.iotdeviceadd.base

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ErrorReminder(
    val title: String,
    val image: String,
    val content: String,
    val level: Int,
    val btnList: List<String>,
    val routeList: List<String>
) : Serializable
