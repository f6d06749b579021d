/*
 * Immutable event giving a window id and the float offsets dx and dy.
 */
package com.lc.media.components.base.event.window

data class TranslateEvent(val winId: Int, val dx: Float, val dy: Float) {

    override fun toString(): String {
        return "TranslateEvent(winId=$winId, dx=$dx, dy=$dy)"
    }

}
