package com.lc.lib.entity

import java.io.Serializable

data class ShowedHomeDeviceInfo(
    val productId: String?,
    val deviceId: String?,
    val groupId: Long?,
    var apIdList: List<String>,
    var channelIdList: List<String>,
    var isUnfold: Boolean
) : Serializable {
    /**
     * copy() alone would share both lists; ids and flags are copied as values.
     */
    fun clone(): ShowedHomeDeviceInfo {
        val showDevice = this.copy()
        // Give the copy its own lists so changes don't leak back into this instance
        val apIds = ArrayList<String>()
        // Assigning before filling is safe because the copy is not yet visible elsewhere.
        showDevice.apIdList = apIds
        apIds.addAll(this.apIdList)
        val channelIds = ArrayList<String>()
        showDevice.channelIdList = channelIds
        channelIds.addAll(this.channelIdList)
        return showDevice
    }
}
