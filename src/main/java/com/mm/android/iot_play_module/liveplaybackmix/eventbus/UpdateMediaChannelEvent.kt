package com.mm.android.iot_play_module.liveplaybackmix.eventbus

import java.io.Serializable

/**
 * 媒体通道更新事件
 * did 设备ID
 * cid 通道ID
 * canPlay 此次传递进来did cid是否可以播放
 */
data class UpdateMediaChannelEvent(val did: String, val cid: String, val pid: String? = null, val canPlay: Boolean)
    : Serializable
