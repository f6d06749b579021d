/*
 * Immutable event carrying a window id and a file path, compared by value on both fields.
 */
package com.mm.base.play_commponent.event

class SnapPicSuccessEvent(val winId: Int, val filePath: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnapPicSuccessEvent) return false

        if (winId != other.winId) return false
        if (filePath != other.filePath) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing mixes the same two fields that equals checks, which keeps equal events hashing
        // alike.
        var result = winId
        result = 31 * result + filePath.hashCode()
        return result
    }

    override fun toString(): String {
        return "SnapPicSuccessEvent(winId=$winId, filePath=$filePath)"
    }

}
