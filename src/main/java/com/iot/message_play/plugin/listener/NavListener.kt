package com.iot.message_play.plugin.listener

/**
 * Told the type of the bottom navigation's tab that was selected.
 */
interface NavListener {
    fun onNavSelected(type: Int)
}
