package com.iot.message_play.iot_entity

import java.io.Serializable

/**
 * Bean:视频分辨率配置接口请求体
 */
data class IOTVideoResolutionConfigRequest(
    val StreamType: String,
    val Resolution: String
) : Serializable
