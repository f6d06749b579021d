package com.lc.media.components.base.event

/**
 * Posted when the window's player dropped frames.
 */
data class FrameLostEvent(val winId: Int) {
    override fun toString(): String {
        return "FrameLostEvent(winId=$winId)"
    }
}
