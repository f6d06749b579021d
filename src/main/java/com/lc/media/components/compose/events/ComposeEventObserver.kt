/*
 * Receives playback events from the dispatcher it extends and turns four event types into the open
 * callbacks below, so a subclass overrides only the hooks it needs. The base handling in onChanged
 * always runs first; events of any other type, and null, reach no hook here.
 */
package com.lc.media.components.compose.events

import com.lc.media.components.base.PlayEventDispatcher
import com.lc.media.components.base.event.PlayFinishedEvent
import com.lc.media.components.base.event.PlayPauseEvent
import com.lc.media.components.base.event.PlaySpeedChangEvent
import com.lc.media.components.base.event.PlayerTimeEvent
import com.lc.media.components.utils.LCObservable

/**
 * Compose 专用的事件观察者
 * 用户可继承此类
 */
open class ComposeEventObserver : PlayEventDispatcher() {

    /**
     * Each hook gets the winId carried by its event, and the speed hook also gets the old and new
     * speed in that order.
     */
    override fun onChanged(o: LCObservable, any: Any?) {
        super.onChanged(o, any)
        when (any) {
            is PlaySpeedChangEvent -> onSpeedChanged(any.winId, any.oSpeed, any.nSpeed)
            is PlayFinishedEvent -> onIndexChanged(any.winId)
            is PlayerTimeEvent -> onPositionChanged(any.winId, any.time)
            is PlayPauseEvent -> onVolumeChanged(any.winId)
        }
    }

    /**
     * 播放速度改变
     */
    open fun onSpeedChanged(winId: Int, oldSpeed: Float, newSpeed: Float) {}

    /**
     * 播放进度改变
     */
    open fun onPositionChanged(winId: Int, position: Long) {}

    /**
     * 音量改变
     */
    open fun onVolumeChanged(winId: Int) {}

    /**
     * 播放索引改变
     */
    open fun onIndexChanged(winId: Int) {}
}
