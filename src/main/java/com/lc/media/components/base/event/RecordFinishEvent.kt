/*
 * Immutable event for a finished recording, giving the window id, a non-null cover path and an
 * integer duration.
 */
package com.lc.media.components.base.event

//录像结束的事件
data class RecordFinishEvent(
    val winId: Int, val coverPath: String, val duration: Int

) {
    override fun toString(): String {
        return "RecordFinishEvent(winId=$winId, coverPath=$coverPath, duration=$duration)"
    }

}
