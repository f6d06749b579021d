package com.mm.android.iot_play_module.plugin.event

/**
 * The live view was reset; winId names the window (0 for the whole view).
 */
data class ResetEvent(val winId: Int)
