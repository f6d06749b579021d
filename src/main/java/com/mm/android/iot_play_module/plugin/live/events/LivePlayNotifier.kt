/*
 * Publishes live-window events to java.util.Observer listeners such as LivePlayObserver. Each
 * method sets the Observable's changed flag and then broadcasts one event object, which Observable
 * delivers to the registered observers on the calling thread. The window-related methods report
 * only for the window that videoView shows now, comparing the given index with
 * videoView.currentWindow. The source-related methods also read that window's play source and send
 * either its did, cid and pid or, when there is no source, a SourceRemovedEvent.
 */
package com.mm.android.iot_play_module.plugin.live.events

import com.lc.media.components.live.LCMulLivePlugin
import com.mm.android.iot_play_module.plugin.event.PlaybackBusinessEvent
import com.mm.android.iot_play_module.plugin.event.SourceRemovedEvent
import com.mm.android.iot_play_module.plugin.event.WindowClosedEvent
import com.mm.android.iot_play_module.plugin.event.WindowSelectedEvent
import com.mm.base.play_commponent.event.IndexChangedEvent
import com.mm.base.play_commponent.event.PreviewStateEvent
import com.mm.base.play_commponent.event.RecordFailEvent
import com.mm.base.play_commponent.event.RecordFinishEvent
import com.mm.base.play_commponent.event.RecordSuccessEvent
import com.mm.base.play_commponent.event.SnapPicFailEvent
import com.mm.base.play_commponent.event.SnapPicSuccessEvent
import com.mm.base.play_commponent.event.TalkStatusEvent
import com.mm.base.play_commponent.event.TalkSupportEvent
import java.util.Observable

open class LivePlayNotifier(private val videoView: LCMulLivePlugin) : Observable() {

    /**
     * setChanged must come first, because java.util.Observable.notifyObservers skips all observers
     * unless the changed flag is set, and clears it after delivery. This method sends a
     * RecordFailEvent with the position, which LivePlayObserver routes to onCoverChanged.
     */
    open fun notifyPlayStarted(position: Int) {
        this.setChanged()
        this.notifyObservers(RecordFailEvent(position))
    }

    /**
     * Sends a RecordFinishEvent with position, path and flag. LivePlayObserver handles it with
     * onCoverChanged and does not read the payload.
     */
    open fun notifyCoverChanged(position: Int, path: String, flag: Int) {
        this.setChanged()
        this.notifyObservers(RecordFinishEvent(position, path, flag))
    }

    /**
     * Sends a RecordSuccessEvent, which LivePlayObserver maps to onPlayStopped.
     */
    open fun notifyPlayStopped(position: Int) {
        this.setChanged()
        this.notifyObservers(RecordSuccessEvent(position))
    }

    /**
     * Sends a SnapPicFailEvent. LivePlayObserver has no branch for this type, so its update drops
     * it.
     */
    fun notifyIndexChanged(position: Int) {
        this.setChanged()
        this.notifyObservers(SnapPicFailEvent(position))
    }

    /**
     * Sends a SnapPicSuccessEvent, which LivePlayObserver also has no branch for.
     */
    fun notifyFileChanged(position: Int, path: String) {
        this.setChanged()
        this.notifyObservers(SnapPicSuccessEvent(position, path))
    }

    /**
     * Sends an IndexChangedEvent, which reaches LivePlayObserver.onIndexChanged with the same
     * position.
     */
    fun notifyModeChanged(position: Int) {
        this.setChanged()
        this.notifyObservers(IndexChangedEvent(position))
    }

    /**
     * For any index other than the current window, no event is sent and the changed flag stays
     * unset.
     */
    fun notifyWindowStateChanged(index: Int, isFull: Boolean, isPlaying: Boolean) {
        if (index == videoView.currentWindow) {
            this.setChanged()
            this.notifyObservers(TalkStatusEvent(isFull, isPlaying))
        }
    }

    /**
     * For the current window, sends WindowSelectedEvent with the source's did, cid and pid, or
     * SourceRemovedEvent when getPlaySource returns null. Other positions are ignored. did is
     * unwrapped with !!, so a source without a did throws here.
     */
    open fun notifySourceChanged(position: Int) {
        if (videoView.currentWindow == position) {
            this.setChanged()
            val source = videoView.getPlaySource(position)
            if (source != null) {
                val did = source.did!!
                val cid = source.cid
                val pid = source.pid
                this.notifyObservers(WindowSelectedEvent(did, cid, pid))
            } else {
                this.notifyObservers(SourceRemovedEvent(position))
            }
        }
    }

    /**
     * Uses the same current-window check and source lookup as notifySourceChanged, but sends a
     * PlaybackBusinessEvent that also carries isFull (default true). LivePlayObserver passes that
     * flag on to onSourceStarted.
     */
    open fun openPlaybackBusiness(index: Int, isFull: Boolean = true) {
        if (videoView.currentWindow == index) {
            this.setChanged()
            val source = videoView.getPlaySource(index)
            if (source != null) {
                val did = source.did!!
                val cid = source.cid
                val pid = source.pid
                this.notifyObservers(PlaybackBusinessEvent(did, cid, pid, isFull))
            } else {
                this.notifyObservers(SourceRemovedEvent(index))
            }
        }
    }

    /**
     * Sends a TalkSupportEvent. LivePlayObserver reads it back as supportTalk and calls
     * onSoundChanged.
     */
    fun notifyFullScreenChanged(isFull: Boolean) {
        this.setChanged()
        this.notifyObservers(TalkSupportEvent(isFull))
    }

    /**
     * Only a close of the current window is broadcast. LivePlayObserver maps WindowClosedEvent to
     * onRecordStateChanged.
     */
    fun notifyWindowClosed(index: Int) {
        if (videoView.currentWindow == index) {
            this.setChanged()
            this.notifyObservers(WindowClosedEvent(index))
        }
    }

    /**
     * The event is built as (isPlay, isPlaying, audio), so isPlay goes first and isPlaying second,
     * the reverse of this method's parameter order.
     */
    fun notifyPreviewStateChanged(isPlaying: Boolean, isPlay: Boolean, audio: Boolean) {
        this.setChanged()
        this.notifyObservers(PreviewStateEvent(isPlay, isPlaying, audio))
    }


}
