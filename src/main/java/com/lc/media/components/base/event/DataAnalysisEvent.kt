/*
 * Immutable event pairing a window id with an optional data string.
 */
package com.lc.media.components.base.event

data class DataAnalysisEvent(

    val winId: Int,
    val data: String?

) {
    override fun toString(): String {
        return "DataAnalysisEvent(winId=$winId, data=$data)"
    }
}
