/*
 * Player progress callback that passes the position to the track panel, converting milliseconds to
 * microseconds (1500 becomes 1500000). Total is ignored, and nothing happens without a panel.
 */
package com.lc.video.videolib.ui

import com.ss.ugc.android.editor.track.PlayPositionState
import java.util.concurrent.TimeUnit

class PlayTimeUpdater(private val delegate: EditorActivityDelegate) :(Int, Int?)->Unit {
    override fun invoke(pos: Int, total: Int?) {
        delegate.trackPanel?.updatePlayState(
                PlayPositionState(
                        TimeUnit.MILLISECONDS.toMicros(pos.toLong()),
                        false,
                        false
                )
        )
    }
}
