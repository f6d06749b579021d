/*
 * Serializable record of one device channel in a family, holding display fields, shortcuts and
 * value-added service data. clone_2 makes a copy that can be edited without affecting this
 * instance.
 */
package com.lc.lib.entity

import com.lc.device.vas.Vas
import com.lc.device.vas.VasRights
import java.io.Serializable

data class HomeChannelInfo(
    val familyId: String?,
    val deviceId: String,
    val channelId: String,
    var channelName: String,
    var picUrl: String?,
    var picType: String?,
    val role: String,
    var shareToOthers: String?,
    val lastOffLineTime: String?,
    val canBeUpgrade: Boolean,
    var status: String,
    val rules: String?,
    val refs: String?,
    val propertiesMap: String?,
    val mediaConfig: String,
    val catalogIcon: String?,
    var shortcuts: List<ShortCut>?,
    var vas: List<Vas>?,
    var vasRights: VasRights?
) : Serializable {
    var productId: String = ""
        get() = field ?: ""
        set(value) {
            field = value ?: ""
        }

    enum class CoverMode{
        auto,
        custom
    }

    // The clone gets its own shortcut list so later edits don't leak back into this instance.
    fun clone_2(): HomeChannelInfo = copy().apply {
        // copy() only carries constructor properties, so productId, declared in the body, must be
        // set here or the clone would keep an empty string.
        productId = this@HomeChannelInfo.productId
        shortcuts = shortcuts?.toMutableList()
    }
}
