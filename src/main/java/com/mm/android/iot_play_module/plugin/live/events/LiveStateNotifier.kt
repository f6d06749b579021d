/*
 * Broadcasts live-state changes to java.util.Observer listeners. Each method sets the Observable
 * changed flag, which notifyObservers requires before it delivers anything, and then sends one
 * event. The reset, stop, record-start, record-stop, resume and pause events carry a fixed 0,
 * while the index, cover, mode and file methods forward the caller's position and path. Unlike
 * LivePlayNotifier it has no window check, so every call reaches all registered observers.
 */
package com.mm.android.iot_play_module.plugin.live.events

import com.mm.android.iot_play_module.plugin.event.PlaybackPausedEvent
import com.mm.android.iot_play_module.plugin.event.PlayResumedEvent
import com.mm.android.iot_play_module.plugin.event.RecordStartedEvent
import com.mm.android.iot_play_module.plugin.event.RecordStoppedEvent
import com.mm.android.iot_play_module.plugin.event.ResetEvent
import com.mm.android.iot_play_module.plugin.event.StoppedEvent
import com.mm.base.play_commponent.event.RecordFailEvent
import com.mm.base.play_commponent.event.RecordFinishEvent
import com.mm.base.play_commponent.event.RecordSuccessEvent
import com.mm.base.play_commponent.event.SnapPicFailEvent
import com.mm.base.play_commponent.event.SnapPicSuccessEvent
import java.util.Observable

open class LiveStateNotifier : Observable() {

    open fun notifyReset() {
        this.setChanged()
        // The 0 is fixed; callers cannot choose the value this event carries.
        this.notifyObservers(ResetEvent(0))
    }

    open fun notifyStopped() {
        this.setChanged()
        this.notifyObservers(StoppedEvent(0))
    }

    fun notifyRecordStarted() {
        this.setChanged()
        this.notifyObservers(RecordStartedEvent(0))
    }

    /**
     * Sends a RecordFailEvent, which LivePlayObserver routes to onCoverChanged.
     */
    open fun notifyIndexSelected(position: Int) {
        this.setChanged()
        this.notifyObservers(RecordFailEvent(position))
    }

    open fun notifyCoverChanged(position: Int, path: String, flag: Int) {
        this.setChanged()
        this.notifyObservers(RecordFinishEvent(position, path, flag))
    }

    /**
     * Sends a RecordSuccessEvent, which LivePlayObserver handles as onPlayStopped.
     */
    open fun notifyModeSelected(position: Int) {
        this.setChanged()
        this.notifyObservers(RecordSuccessEvent(position))
    }

    fun notifyRecordStopped() {
        this.setChanged()
        this.notifyObservers(RecordStoppedEvent(0))
    }

    /**
     * Sends a SnapPicFailEvent, which LivePlayObserver has no branch for.
     */
    fun notifyWindowSelected(position: Int) {
        this.setChanged()
        this.notifyObservers(SnapPicFailEvent(position))
    }

    fun notifyFileSaved(position: Int, path: String) {
        this.setChanged()
        this.notifyObservers(SnapPicSuccessEvent(position, path))
    }

    fun notifyPlayResumed() {
        this.setChanged()
        this.notifyObservers(PlayResumedEvent(0))
    }

    fun notifyPlaybackPaused() {
        this.setChanged()
        this.notifyObservers(PlaybackPausedEvent(0))
    }

}
