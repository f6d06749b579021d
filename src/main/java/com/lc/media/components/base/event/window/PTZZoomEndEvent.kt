/*
 * Immutable event holding a window id and a non-null zoomFocusType string.
 */
package com.lc.media.components.base.event.window

//云台变倍结束事件
data class PTZZoomEndEvent(val winId: Int, val zoomFocusType: String) {

    override fun toString(): String {
        return "PTZZoomEndEvent(winId=$winId, zoomFocusType=$zoomFocusType)"
    }
}
