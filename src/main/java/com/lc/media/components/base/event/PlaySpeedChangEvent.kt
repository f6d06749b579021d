/*
 * Immutable event for one window holding two float speeds, oSpeed and nSpeed.
 */
package com.lc.media.components.base.event

data class PlaySpeedChangEvent(

    val winId: Int,
    val oSpeed: Float,
    val nSpeed: Float


) {
    override fun toString(): String {
        return "PlaySpeedChangEvent(winId=$winId, oSpeed=$oSpeed, nSpeed=$nSpeed)"
    }
}
