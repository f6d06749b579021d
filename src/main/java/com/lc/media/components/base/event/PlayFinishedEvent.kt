package com.lc.media.components.base.event

/**
 * Posted when the window's stream has played to its end.
 */
data class PlayFinishedEvent(val winId: Int) {
    override fun toString(): String {
        return "PlayFinishedEvent(winId=$winId)"
    }
}
