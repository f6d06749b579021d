/*
 * Holds an upgrade package's id, name, type, URL and version, plus plain attention text and a
 * per-language attention list.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpgradeGeneralInfo(val attention: String?, val multiLanguageAttention:
                              List<MultiLanguageAttention>?, val packageId: String?, val packageName: String?,
                              val packageType: String?, val packageUrl: String?, val version: String?)
