/*
 * Routes device playback events the same way as the Compose observer. onChanged lets the
 * dispatcher handle each event first, then matches four event types to the open hooks. File-save
 * notifications go straight to the dispatcher's handling, which gives subclasses a named override
 * point.
 */
package com.lc.media.components.dev.events

import com.lc.media.components.base.PlayEventDispatcher
import com.lc.media.components.base.event.PlayFinishedEvent
import com.lc.media.components.base.event.PlayPauseEvent
import com.lc.media.components.base.event.PlaySpeedChangEvent
import com.lc.media.components.base.event.PlayerTimeEvent
import com.lc.media.components.utils.LCObservable

open class DevEventObserver : PlayEventDispatcher() {

    /**
     * A null or unmatched event ends after the base call, and no hook is invoked.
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
     * 文件保存事件
     */
    override fun onFileSaved(winId: Int, status: Int, savePath: String?) {
        super.onFileSaved(winId, status, savePath)
    }

    open fun onSpeedChanged(winId: Int, oldSpeed: Float, newSpeed: Float) {}

    open fun onPositionChanged(winId: Int, position: Long) {}

    open fun onVolumeChanged(winId: Int) {}

    open fun onIndexChanged(winId: Int) {}
}
