package com.mm.base.play_commponent.cache

import java.io.Serializable

/**
 * 封面配置
 */
data class LCPicConfig(val picUrl: String, val picType: String) : Serializable
