/*
 * Holds a limit count plus per-device linkage entries, each identified by device, channel and
 * product ids, with its own count and outLimit string.
 */
package com.mm.android.mobilecommon.entity.inteligentscene

import com.lc.btl.lf.bean.DataInfo

class DeviceAutomationLinkageLimitInfo : DataInfo() {
    var limitCount: Int = 0
    var deviceList: MutableList<DeviceAutomationLinkageInfo> = ArrayList()

    class DeviceAutomationLinkageInfo : DataInfo() {
        var channelId: String? = null
        var count: Int = 0
        var deviceId: String? = null
        var outLimit: String? = null
        var productId: String? = null
    }
}
