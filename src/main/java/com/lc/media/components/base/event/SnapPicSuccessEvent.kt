/*
 * Immutable event for a snapshot, giving the window id and a non-null file path.
 */
package com.lc.media.components.base.event

//抓图成功事件
data class SnapPicSuccessEvent(val winId: Int, val filePath: String) {

    override fun toString(): String {
        return "SnapPicSuccessEvent(winId=$winId, filePath=$filePath)"
    }

}
