/*
 * Serializable value holding a channel's product, device and channel ids plus optional display
 * fields; clone returns a copy.
 */
package com.lc.device.model

import java.io.Serializable

data class ChannelLite (
    var productId: String,
    var deviceId: String,
    var channelId: String,
    var channelName: String? = null,
    var catalogIcon: String? = null,
    var groupName: String? = null
) : Serializable {
    fun clone() : ChannelLite =
        copy(productId, deviceId, channelId, channelName, catalogIcon, groupName)
}
