/*
 * Receives the events that the live notifiers broadcast and turns each into a typed callback.
 * java.util.Observable calls update on the thread that called notifyObservers. update ignores a
 * null argument, checks the event's class in a fixed order and calls at most one on* hook, with
 * fields unpacked from the event. Every hook here is empty, so subclasses override the ones they
 * need. Any event type without a branch, such as SnapPicFailEvent or ResetEvent, is dropped.
 */
package com.mm.android.iot_play_module.plugin.live.events

import com.mm.android.iot_play_module.plugin.event.PlaybackBusinessEvent
import com.mm.android.iot_play_module.plugin.event.SourceRemovedEvent
import com.mm.android.iot_play_module.plugin.event.WindowClosedEvent
import com.mm.android.iot_play_module.plugin.event.WindowSelectedEvent
import com.mm.base.play_commponent.event.IndexChangedEvent
import com.mm.base.play_commponent.event.PreviewStateEvent
import com.mm.base.play_commponent.event.RecordFailEvent
import com.mm.base.play_commponent.event.RecordFinishEvent
import com.mm.base.play_commponent.event.RecordSuccessEvent
import com.mm.base.play_commponent.event.TalkStatusEvent
import com.mm.base.play_commponent.event.TalkSupportEvent
import java.util.Observable
import java.util.Observer

open class LivePlayObserver : Observer {
    override fun update(o: Observable?, arg: Any?) {
        if (arg != null) {
            // PlaybackBusinessEvent's isLiveMode becomes the isFull argument of onSourceStarted.
            if (arg is PlaybackBusinessEvent) {
                val did = arg.did
                val cid = arg.cid
                val pid = arg.pid
                val isFull = arg.isLiveMode
                this.onSourceStarted(did, cid, pid, isFull)
            } else if (arg is SourceRemovedEvent) {
                this.onSourceRemoved()
            } else if (arg is RecordFinishEvent) {
                this.onCoverChanged()
            } else if (arg is RecordSuccessEvent) {
                this.onPlayStopped()
            } else if (arg is RecordFailEvent) {
                this.onCoverChanged()
            } else if (arg is TalkStatusEvent) {
                val isFull = arg.isEnable
                val isPlaying = arg.isSelected
                this.onWindowStateChanged(isFull, isPlaying)
            } else if (arg is WindowClosedEvent) {
                // WindowClosedEvent ends in onRecordStateChanged, and no index is passed on.
                this.onRecordStateChanged()
            } else if (arg is WindowSelectedEvent) {
                val did = arg.did
                val cid = arg.cid
                val pid = arg.pid
                this.onSourceChanged(did, cid, pid)
            } else if (arg is PreviewStateEvent) {
                val docAudio = arg.third
                val playAudio = arg.first
                val isPlay = arg.second
                this.onPreviewStateChanged(docAudio, playAudio, isPlay)
            } else if (arg is TalkSupportEvent) {
                val isFull = arg.supportTalk
                this.onSoundChanged(isFull)
            } else if (arg is IndexChangedEvent) {
                val position = arg.index
                this.onIndexChanged(position)
            }

        }
    }

    /**
     * Each hook does nothing here. A subclass that leaves one unchanged simply ignores that event.
     */
    open fun onSourceRemoved() {

    }

    open fun onCoverChanged() {

    }

    open fun onPlayStopped() {

    }

    open fun onIndexChanged(position: Int) {

    }

    open fun onWindowStateChanged(isFull: Boolean, isPlaying: Boolean) {

    }

    open fun onSourceChanged(did: String, cid: Int, pid: String) {

    }

    open fun onSourceStarted(did: String, cid: Int, pid: String, isFull: Boolean) {

    }

    open fun onSoundChanged(isFull: Boolean) {

    }

    open fun onRecordStateChanged() {

    }

    open fun onPreviewStateChanged(docAudio: Boolean, playAudio: Boolean, isPlay: Boolean){

    }


}
