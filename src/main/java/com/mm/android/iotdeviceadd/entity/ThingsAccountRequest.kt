/*
 * Serializable account credentials body in which username, password and app version each have a
 * default value.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ThingsAccountRequest(
    val username: String = "admin",
    var password: String = "admin123",
    val appversion: String = ""
) : Serializable
