package com.lc.media.components.base.event.window

/**
 * Posted when a vertical swipe on the window ends moving up.
 */
data class MoveUpEvent(val winId: Int) {
    override fun toString(): String {
        return "MoveUpEvent(winId=$winId)"
    }
}
