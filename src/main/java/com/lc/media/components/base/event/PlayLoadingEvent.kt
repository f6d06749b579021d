package com.lc.media.components.base.event

/**
 * Posted when the window starts loading a stream.
 */
data class PlayLoadingEvent(val winId: Int) {
    override fun toString(): String {
        return "PlayLoadingEvent(winId=$winId)"
    }
}
