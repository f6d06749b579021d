/*
 * Immutable event reporting a window's zoom scale as a float.
 */
package com.lc.media.components.base.event.window

data class EZoomChangedEvent(val winId: Int, val scale: Float) {
    override fun toString(): String {
        return "EZoomChangedEvent(winId=$winId, scale=$scale)"
    }
}
