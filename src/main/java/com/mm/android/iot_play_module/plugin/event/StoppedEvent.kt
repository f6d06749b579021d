package com.mm.android.iot_play_module.plugin.event

/**
 * Live play stopped; winId names the window (0 for the whole view).
 */
data class StoppedEvent(val winId: Int)
