package com.lc.media.components.base.event

/**
 * Posted when the window's playback has paused.
 */
data class PlayPausedEvent(val winId: Int) {
    override fun toString(): String {
        return "PlayPausedEvent(winId=$winId)"
    }
}
