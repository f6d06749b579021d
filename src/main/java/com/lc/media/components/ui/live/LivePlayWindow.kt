/*
 * Extends PlayGestureHandler with an interactive flag. When the flag is set, scale gestures are
 * dropped. While playing, a switch is sent to observers as a PTZZoomEndEvent tagged "small" or
 * "large" instead of going to the parent's handling.
 */
package com.lc.media.components.ui.live

import com.lc.media.components.base.event.window.PTZZoomEndEvent
import com.lc.media.components.live.dev.DevPlayListener2
import com.lc.media.components.live.controller.LiveStreamController
import com.lc.media.components.ui.PlayGestureHandler

/**
 * 直播窗口：扩展 [PlayGestureHandler]，增加交互模式。
 *
 * 当 [interactive] 为 true 时忽略缩放回调；播放中切换时不走父类逻辑，
 * 改为通知外部 [PTZZoomEndEvent]。
 */
class LivePlayWindow(
    windowId: Int,
    presenter: LiveStreamController,
    listener: DevPlayListener2
) : PlayGestureHandler(windowId, presenter, listener) {

    /** 是否处于交互模式。 */
    var interactive = false

    override fun onScale(scale: Float) {
        // In interactive mode, scale gestures are dropped before reaching the parent.
        if (interactive) {
            return
        }
        super.onScale(scale)
    }

    override fun onSwitch(mode: Int) {
        // Both conditions must hold, so a non-interactive window, or one whose playStatus is not
        // exactly "PLAYING", keeps the parent's switch handling.
        if (interactive && playListener.playStatus == "PLAYING") {
            setChanged()
            // Mode 0 is sent as "small" and any other mode as "large", tagged with the inherited
            // position.
            notifyObservers(PTZZoomEndEvent(position, if (mode == 0) "small" else "large"))
        } else {
            super.onSwitch(mode)
        }
    }
}
