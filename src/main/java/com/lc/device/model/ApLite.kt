/*
 * Serializable holder of an AP's product, device and AP ids with optional name, icon and group.
 */
package com.lc.device.model

import java.io.Serializable

/**
 * AP轻量级配置
 */
data class ApLite(
    var productId: String,
    var deviceId: String,
    var apId: String,
    var apName: String? = null,
    var catalogIcon: String? = null,
    var groupName: String? = null,
) : Serializable{
    /**
     * 克隆一个新的[ApLite]
     * kotlin方法
     */
    fun clone():ApLite{
        // Passes all six values, so the result equals this one but is a separate object.
        return ApLite(
            productId,
            deviceId,
            apId,
            apName,
            catalogIcon,
            groupName
        )
    }
}
