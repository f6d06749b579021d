/*
 * Seek action bound to one edge of a track slot. It computes a target time in microseconds, moves
 * the track panel cursor, seeks the player in milliseconds, and reports the current and total time
 * strings to the view listener.
 */
package com.lc.video.videolib.ui

import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.ugc.android.editor.base.utils.FileUtil
import com.ss.ugc.android.editor.track.PlayPositionState

class SeekToSlotAction(
    private val side: Int,
    private val slot: NLETrackSlot,
    private val duration: Int,
    private val delegate: EditorActivityDelegate
) : () -> Unit {
    override fun invoke() {
        // side 0 seeks to the slot start, otherwise to its adjusted end
        val seekTimeUs: Long = if (side == 0) {
            slot.startTime
        } else {
            // Shifts the end by duration in microseconds minus the main segment's duration: for
            // example, duration 5000 and a segment of 4000000 add 1000000.
            slot.measuredEndTime + (duration * 1000L - slot.mainSegment.duration)
        }
        delegate.trackPanel?.updatePlayState(
            PlayPositionState(
                seekTimeUs, false, false
            ), false
        )
        delegate.nleEditorContext?.videoPlayer?.seek((seekTimeUs / 1000).toInt())
        delegate.viewStateListener?.onPlayTimeChanged(
            FileUtil.stringForTime((seekTimeUs / 1000).toInt()),
            FileUtil.stringForTime(delegate.getTotalDuration())
        )
    }
}
