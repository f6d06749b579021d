package com.mm.base.play_commponent.observer

import com.lc.media.components.base.event.FileSavedEvent
import com.lc.media.components.base.event.PlayBeganEvent
import com.lc.media.components.base.event.PlayFinishedEvent
import com.lc.media.components.base.event.PlayLoadingEvent
import com.lc.media.components.base.event.PlayPauseEvent
import com.lc.media.components.base.event.PlaySpeedChangEvent
import com.lc.media.components.base.event.PlayerTimeEvent
import com.lc.media.components.base.event.ReceiveDataEvent
import com.lc.media.components.base.event.RecordFailEvent
import com.lc.media.components.base.event.RecordFinishEvent
import com.lc.media.components.base.event.RecordSuccessEvent
import com.lc.media.components.base.event.SnapPicFailEvent
import com.lc.media.components.base.event.SnapPicSuccessEvent
import com.lc.media.components.base.event.SoundChangedEvent
import com.lc.media.components.utils.LCObservable
import com.lc.media.components.utils.LCObserver

/**
 * Player observer for play pages: turns the events a play listener sends into named hooks
 * (loading, success, failure, record, snapshot, sound, time, speed). Each hook does nothing by
 * default, so a page overrides only the ones it needs. Register it with addSimpleObserver.
 */
open class PlayObserverAdapter : LCObserver {

    override fun onChanged(o: LCObservable, arg: Any?) {
        when (arg) {
            is PlayLoadingEvent -> onPlayLoading(arg.winId)
            is PlayBeganEvent -> onPlaySuccess(arg.winId)
            // The listener reports failures, timeouts and bad files as FileSavedEvent(code, info).
            is FileSavedEvent -> onPlayFailure(arg.winId, arg.fileType, arg.filePath)
            is ReceiveDataEvent -> onStreamSpeed(arg.winId, arg.len)
            // RecordSuccessEvent is sent when recording has started; RecordFinishEvent when the
            // file is saved, with its path and length in seconds.
            is RecordSuccessEvent -> onRecordStart(arg.winId)
            is RecordFailEvent -> onRecordFailed(arg.winId)
            is RecordFinishEvent -> onRecordSuccess(arg.winId, arg.coverPath, arg.duration)
            is SnapPicSuccessEvent -> onSnapshotSuccess(arg.winId, arg.filePath)
            is SnapPicFailEvent -> onSnapshotFailed(arg.winId)
            is SoundChangedEvent -> onSoundChanged(arg.winId, arg.isAudioOpen)
            is PlayFinishedEvent -> onPlayFinished(arg.winId)
            is PlayPauseEvent -> onPlayPaused(arg.winId)
            is PlayerTimeEvent -> onPlayTime(arg.winId, arg.time)
            is PlaySpeedChangEvent -> onSpeedChanged(arg.winId, arg.oSpeed, arg.nSpeed)
        }
    }

    open fun onPlayLoading(channel: Int) {}

    open fun onPlaySuccess(channel: Int) {}

    open fun onPlayFailure(channel: Int, error: Int, path: String?) {}

    open fun onStreamSpeed(channel: Int, volume: Int) {}

    open fun onRecordStart(channel: Int) {}

    open fun onRecordFailed(channel: Int) {}

    open fun onRecordSuccess(channel: Int, filePath: String, code: Int) {}

    open fun onSnapshotSuccess(channel: Int, path: String) {}

    open fun onSnapshotFailed(channel: Int) {}

    open fun onSoundChanged(channel: Int, isOpen: Boolean) {}

    open fun onPlayFinished(channel: Int) {}

    open fun onPlayPaused(channel: Int) {}

    open fun onPlayTime(channel: Int, timestamp: Long) {}

    open fun onSpeedChanged(channel: Int, fromSpeed: Float, toSpeed: Float) {}
}
