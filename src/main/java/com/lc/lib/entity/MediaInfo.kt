/*
 * Groups device, channel and product ids with media, picture and Vas data, and every field may be
 * null.
 */
package com.lc.lib.entity

import com.lc.device.vas.Vas
import java.io.Serializable

data class MediaInfo(
    var deviceId: String?,
    var channelId: String?,
    var productId: String?,
    var mediaConfig: String?,
    var role: String?,
    var status: String?,
    val picUrl: String?,
    val picType: String?,
    val vas: List<Vas>?
) : Serializable
