/*
 * Turns events from an observed LCObservable into typed callbacks that subclasses override. The
 * base dispatcher sees each event first. Finished, file-time, player-time and pause events are
 * then sent to the empty open hooks below, passing only the window id and any time fields.
 */
package com.lc.media.components.local_play.observer

import com.lc.media.components.base.PlayEventDispatcher
import com.lc.media.components.base.event.FileTimeEvent
import com.lc.media.components.base.event.PlayFinishedEvent
import com.lc.media.components.base.event.PlayPauseEvent
import com.lc.media.components.base.event.PlayerTimeEvent
import com.lc.media.components.utils.LCObservable

open class LocalPlayObserver: PlayEventDispatcher() {
    override fun onChanged(observable: LCObservable, data: Any?) {
        super.onChanged(observable, data)
        data?.let {
            // Null data and any other event types trigger no callback here.
            when (it) {
                is PlayFinishedEvent -> {
                    onPlayStateChanged(it.winId)
                }

                is FileTimeEvent -> {
                    onProgress(
                        it.winId,
                        it.beginTime,
                        it.endTime,
                    )
                }
                is PlayerTimeEvent -> {
                    // The player timestamp reaches subclasses as the second argument of
                    // onSpeedChanged.
                    onSpeedChanged(it.winId, it.time)
                    //播放时间戳
                }
                is PlayPauseEvent -> {
                    // A pause event passes only its window id to onErrorCode.
                    onErrorCode(it.winId)
                }
            }
        }
    }

    open fun onProgress(winId: Int, beginTime: Long, endTime: Long){

    }
    open fun onPlayStateChanged(value: Int){

    }
    open fun onErrorCode(error: Int){

    }
    open fun onSpeedChanged(winId: Int, timeStamp: Long){

    }
}
