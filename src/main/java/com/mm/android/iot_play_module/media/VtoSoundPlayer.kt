/*
 * Plays the raw vto sound in a loop on the music stream until release is called. play releases any
 * earlier player first, so at most one MediaPlayer is held, and release may be called repeatedly.
 */
package com.mm.android.iot_play_module.media

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import com.mm.android.iot_play_module.R

class VtoSoundPlayer(private val context: Context) {

    private var player: MediaPlayer? = null

    fun play() {
        release()
        player = MediaPlayer.create(context, R.raw.vto)
        player!!.apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            isLooping = true
            start()
        }
    }

    fun release() {
        player?.apply {
            stop()
            release()
        }
        player = null
    }
}
