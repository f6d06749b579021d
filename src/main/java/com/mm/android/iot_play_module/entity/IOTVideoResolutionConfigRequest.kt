package com.mm.android.iot_play_module.entity

import java.io.Serializable

/**
 * StreamType and Resolution are plain strings, with no range checked here.
 */
data class IOTVideoResolutionConfigRequest(
    val StreamType: String,
    val Resolution: String
) : Serializable
