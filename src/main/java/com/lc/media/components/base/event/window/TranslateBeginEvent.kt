package com.lc.media.components.base.event.window

/**
 * Posted when a drag (translate) of the zoomed window begins.
 */
data class TranslateBeginEvent(val winId: Int) {
    override fun toString(): String {
        return "TranslateBeginEvent(winId=$winId)"
    }
}
