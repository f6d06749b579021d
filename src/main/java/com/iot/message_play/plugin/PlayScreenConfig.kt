package com.iot.message_play.plugin

/**
 * The play page's screen width in pixels, as the live operation bar last measured it.
 */
object PlayScreenConfig {
    private var screenWidth = 0

    fun setScreenWidth(width: Int) {
        screenWidth = width
    }
}
