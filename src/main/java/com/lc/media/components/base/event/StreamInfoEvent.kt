/*
 * Immutable event linking a window id to an integer code and optional info text.
 */
package com.lc.media.components.base.event

data class StreamInfoEvent(

    val winId: Int,
    val code: Int,
    val info: String?


) {
    override fun toString(): String {
        return "StreamInfoEvent(winId=$winId, code=$code, info=$info)"
    }
}
