package com.mm.android.iot_play_module.plugin.event

/**
 * Play resumed; winId names the window (0 for the whole view).
 */
data class PlayResumedEvent(val winId: Int)
