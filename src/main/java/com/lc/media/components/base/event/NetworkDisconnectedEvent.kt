package com.lc.media.components.base.event

/**
 * Posted when the window's stream lost its network connection.
 */
data class NetworkDisconnectedEvent(val winId: Int) {
    override fun toString(): String {
        return "NetworkDisconnectedEvent(winId=$winId)"
    }
}
