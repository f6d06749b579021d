/*
 * Turns playback callbacks from the multi-window LCMulLivePlugin into events for
 * java.util.Observable observers. The prepare, play-index and window-selection events are passed
 * on only when the index equals the plugin's currentWindow, so callbacks for other windows are
 * dropped. The record and snapshot notifiers send for any index. Each send is preceded by
 * setChanged, which notifyObservers needs.
 */
package com.iot.message_play.events

import com.lc.media.components.live.LCMulLivePlugin
import com.mm.base.play_commponent.event.RecordFailEvent
import com.mm.base.play_commponent.event.RecordFinishEvent
import com.mm.base.play_commponent.event.RecordSuccessEvent
import com.mm.base.play_commponent.event.SnapPicFailEvent
import com.mm.base.play_commponent.event.SnapPicSuccessEvent
import java.util.Observable

open class PlaybackObservable(private val videoView: LCMulLivePlugin) : Observable() {

    /**
     * 播放
     */
    open fun onPrepareSuccess(index: Int) {
        if (index == videoView.currentWindow) {
            // setChanged sits inside let, so nothing is sent when the window has no play source. A
            // null did throws on the !! assertion.
            videoView.getPlaySource(index)?.let {
                setChanged()
                notifyObservers(PrepareSuccessEvent(it.did!!,it.cid, it.pid))
            }
        }
    }

    /**
     * 播放下标
     */
    open fun notifyPlayIndex(index: Int) {
        if (videoView.currentWindow == index) {
            setChanged()
            notifyObservers(
                PlayIndexEvent(
                    index
                )
            )
        }
    }

    /**
     * Emits RecordFailEvent, with no currentWindow check, unlike the play-index path.
     */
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
     * 窗口选中事件
     */
    open fun onWindowSelected(index: Int) {
        if (videoView.currentWindow == index) {
            setChanged()
            // The change flag is set before the branch so that either outcome is delivered: the
            // source's ids when a source exists, otherwise EmptyCellViewEvent with the index.
            videoView.getPlaySource(index)?.let {
                notifyObservers(WindowSelectedEvent(it.did!!,it.cid, it.pid))
            } ?: notifyObservers(EmptyCellViewEvent(index))
        }
    }


}
