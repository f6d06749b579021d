/*
 * Drives local file playback through the play window that PlayerCore provides: starting a file
 * with a mode, seeking without waiting, changing speed, pausing and resuming.
 */
package com.lc.media.components.local_play.controller

import com.lc.media.components.base.PlayerCore
import com.lc.media.components.base.PlayerStopControl
import com.lc.media.components.local_play.Listener.LocalPlayListener

class LocalPlayController : PlayerCore<LocalPlayListener>(), PlayerStopControl {
    /**
     * 播放本地
     */
    fun playLocal(filePath: String, mode: Int) {
        getPlayWindow().playLocalFile(filePath, mode)
    }

    /**
     * 拖动进度条
     */
    fun seek(seekPos: Long) {
        getPlayWindow().seekAsync(seekPos)
    }

    /**
     * 暂停
     */
    fun pause2() {
        // If a listener is set, it is told of the pause before the window pauses. With no
        // listener, only the window pauses.
        getListener()?.let {
            it.onPlayPause()
        }
        getPlayWindow().pause()
    }

    /**
     * 播放
     */
    fun setSpeed(speed: Float) {
        getPlayWindow().setPlaySpeed(speed)
    }

    fun resume2() {
        getPlayWindow().resume()
    }
}
