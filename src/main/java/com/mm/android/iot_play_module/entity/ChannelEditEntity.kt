/*
 * Holds one mutable row of channel-edit data and gives it value semantics. equals compares all
 * eight properties, hashCode folds the same properties in the same order, and toString prints
 * them. Every property is a var, so changing one after the object is stored in a hash set or map
 * changes its hash.
 */
package com.mm.android.iot_play_module.entity

class ChannelEditEntity(
    var deviceName: String?,
    var channelName: String?,
    var isOffline: Boolean,
    var coverUrl: String,
    var isMultiDevice: Boolean,
    var isSelected: Boolean,
    var itemType: Int,
    var isNoPass: Boolean
) {

    /**
     * Two entities are equal only when all eight properties match. The nullable names use Kotlin's
     * null-safe !=, so two null deviceName values count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelEditEntity) return false

        if (deviceName != other.deviceName) return false
        if (channelName != other.channelName) return false
        if (isOffline != other.isOffline) return false
        if (coverUrl != other.coverUrl) return false
        if (isMultiDevice != other.isMultiDevice) return false
        if (isSelected != other.isSelected) return false
        if (itemType != other.itemType) return false
        if (isNoPass != other.isNoPass) return false

        return true
    }

    // booleans hash as 1 / 0
    override fun hashCode(): Int {
        // Starts from the deviceName hash, or 0 when it is null, then multiplies by 31 before
        // adding each later property. For example, two null names with isOffline true give 0, then
        // 0, then 31*0+1 = 1 after three steps.
        var result = deviceName?.hashCode() ?: 0
        result = 31 * result + (channelName?.hashCode() ?: 0)
        result = 31 * result + (if (isOffline) 1 else 0)
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + (if (isMultiDevice) 1 else 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + itemType
        result = 31 * result + (if (isNoPass) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ChannelEditEntity(deviceName=$deviceName, channelName=$channelName, isOffline=$isOffline, coverUrl=$coverUrl, isMultiDevice=$isMultiDevice, isSelected=$isSelected, itemType=$itemType, isNoPass=$isNoPass)"
    }
}
