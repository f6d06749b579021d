package com.iot.message_play.plugin.listener

import com.mm.base.play_commponent.base.PlayView

/**
 * A plugin of the play page that is handed the page's bottom navigation plugin.
 */
interface MessagePlayListener {
    fun attachPlugin(plugin: PlayView)
}
