/*
 * Device version answer in which all four fields are nullable, so any of them may be missing from
 * the JSON.
 */
package com.mm.android.iotdeviceadd.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceVersionResponse (
    val canBeUpgrade : Boolean?,
    val forceUpgrade: Boolean?,
    val upgradeGeneralInfo : UpgradeGeneralInfo?,
    val version : String?
)
