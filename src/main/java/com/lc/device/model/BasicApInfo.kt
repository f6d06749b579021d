/*
 * Serializable AP summary with fixed ids, role and rules, and a changeable name, status and
 * upgrade flag.
 */
package com.lc.device.model

import java.io.Serializable

/**
 * AP精简设备信息
 */
data class BasicApInfo(
    val deviceId: String,
    val apId: String,
    var apName: String,
    val role: String,
    var canBeUpgrade: Boolean = false,
    var status: String?,
    val rules: String?
) : Serializable{
    /**
     * 克隆一个新的[BasicApInfo]
     * kotlin方法
     */
    fun clone():BasicApInfo{
        // Passes all seven values, including the current canBeUpgrade rather than its default
        // false.
        return BasicApInfo(
            deviceId,
            apId,
            apName,
            role,
            canBeUpgrade,
            status,
            rules
        )
    }
}
