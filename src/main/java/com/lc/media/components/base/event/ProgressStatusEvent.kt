/*
 * Immutable event tying a window id to an optional log message string.
 */
package com.lc.media.components.base.event

data class ProgressStatusEvent(
    val winId: Int,
    val logMessage: String?
) {
    override fun toString(): String {
        return "ProgressStatusEvent(winId=$winId, logMessage=$logMessage)"
    }
}
