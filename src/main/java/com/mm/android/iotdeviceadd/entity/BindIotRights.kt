/*
 * Serializable holder of five nullable strings that Moshi decodes through a generated adapter, so
 * any field may be absent.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BindIotRights(
    var rightsName: String?,
    var imgUrl: String?,
    var descr: String?,
    var recordDuration: String?,
    var rightsUrl: String?
): Serializable
