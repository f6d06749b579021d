package com.mm.android.mobilecommon.eventbus.event

/**
 * 设备信息更新事件
 */
data class UpdateDeviceInfoEvent(
        var did: String,
        var cid: String,
        var pid: String
) : StringEvent(null)
