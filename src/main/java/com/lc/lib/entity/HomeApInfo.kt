/*
 * Serializable record of one access point of a device in a family.
 */
package com.lc.lib.entity

import java.io.Serializable

data class HomeApInfo(
    val familyId: String?,
    val deviceId: String,
    val apId: String,
    val icon: String?,
    var apName: String,
    val role: String,
    var shareToOthers: String?,
    var status: String?,
    val canBeUpgrade: Boolean,
    val rules: String?,
    val state: String?,
    val catalogIcon: String?,
) : Serializable {
    /**
     * The shallow copy() suffices here, since every field is a String or Boolean.
     */
    fun clone_2(): HomeApInfo = copy()
}
