/*
 * Immutable event linking a window id to an optional log message string.
 */
package com.lc.media.components.base.event

data class StreamLogInfoEvent(

    val winId: Int,
    val logMessage: String?
) {
    override fun toString(): String {
        return "StreamLogInfoEvent(winId=$winId, logMessage=$logMessage)"
    }
}
