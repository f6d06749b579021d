/*
 * Immutable event carrying a window id, a cover path and a duration, compared by value over all
 * three fields.
 */
package com.mm.base.play_commponent.event

class RecordFinishEvent(val winId: Int, val coverPath: String, val duration: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecordFinishEvent) return false

        if (winId != other.winId) return false
        if (coverPath != other.coverPath) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing uses the same three fields that equals compares, combined with multiplier 31, so
        // equal events always hash alike.
        var result = winId
        result = 31 * result + coverPath.hashCode()
        result = 31 * result + duration
        return result
    }

    override fun toString(): String {
        return "RecordFinishEvent(winId=$winId, coverPath=$coverPath, duration=$duration)"
    }


}
