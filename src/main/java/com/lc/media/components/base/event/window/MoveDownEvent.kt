package com.lc.media.components.base.event.window

/**
 * Posted when a vertical swipe on the window ends moving down.
 */
data class MoveDownEvent(val winId: Int) {
    override fun toString(): String {
        return "MoveDownEvent(winId=$winId)"
    }
}
