package com.iot.message_play.plugin.contract

import com.mm.base.play_commponent.base.PlayView

/**
 * A play page that holds its plugins by key.
 */
interface PluginHost {
    fun getPlugin(key: String): PlayView?
}
