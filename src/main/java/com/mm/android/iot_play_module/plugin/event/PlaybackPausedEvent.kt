package com.mm.android.iot_play_module.plugin.event

/**
 * Playback paused; winId names the window (0 for the whole view).
 */
data class PlaybackPausedEvent(val winId: Int)
