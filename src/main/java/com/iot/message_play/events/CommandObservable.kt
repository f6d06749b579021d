/*
 * Broadcasts playback command events to java.util.Observable observers, each method wrapping its
 * index or data in one event object. Every method calls setChanged first, because notifyObservers
 * does nothing without it. Several names differ from the event actually sent, for example
 * notifyFocusChanged emits RecordFailEvent and notifyWindowClosed emits SnapPicFailEvent.
 * Observers should therefore match on the event type, not on the method name.
 */
package com.iot.message_play.events

import com.mm.base.play_commponent.event.RecordFailEvent
import com.mm.base.play_commponent.event.RecordFinishEvent
import com.mm.base.play_commponent.event.RecordSuccessEvent
import com.mm.base.play_commponent.event.SnapPicFailEvent
import com.mm.base.play_commponent.event.SnapPicSuccessEvent
import java.util.Observable

open class CommandObservable : Observable() {

    /**
     * Sends BackToTheLiveEvent carrying the given window index.
     */
    open fun notifyWindowIndex(index: Int) {
        setChanged()
        notifyObservers(
            BackToTheLiveEvent(
                index
            )
        )
    }
    /**
     * 播放下标
     */
    open fun notifyPlayIndex(index: Int) {

            setChanged()
            notifyObservers(
                PlayIndexEvent(
                    index
                )
            )

    }

    fun notifyFocusChanged(index: Int) {
        setChanged()
        notifyObservers(
            RecordFailEvent(
                index
            )
        )
    }

    fun notifyCoverReady(index: Int, coverPath: String, totalTime: Int) {
        setChanged()
        notifyObservers(
            RecordFinishEvent(
                index,  coverPath, totalTime
            )
        )
    }

    fun notifyPlaybackStopped(index: Int) {
        setChanged()
        notifyObservers(
            RecordSuccessEvent(
                index
            )
        )
    }

    fun notifyWindowClosed(index: Int) {
        setChanged()
        notifyObservers(
            SnapPicFailEvent(
                index
            )
        )
    }

    fun notifyRecordSaved(index: Int, filePath: String) {
        setChanged()
        notifyObservers(
            SnapPicSuccessEvent(
                index,  filePath
            )
        )
    }

    /**
     * Wraps the loading flag in ObservableEditStatus before sending.
     */
    open fun notifyLoadingState(loadingState: Boolean) {
        setChanged()
        notifyObservers(ObservableEditStatus(loadingState))
    }

}
