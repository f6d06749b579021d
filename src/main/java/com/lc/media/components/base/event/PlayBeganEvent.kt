package com.lc.media.components.base.event

/**
 * Posted when the window's stream has begun to play.
 */
data class PlayBeganEvent(val winId: Int) {
    override fun toString(): String {
        return "PlayBeganEvent(winId=$winId)"
    }
}
