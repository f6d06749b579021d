package com.mm.android.iot_play_module.plugin.event

/**
 * Recording of the live stream stopped; winId names the window (0 for the whole view).
 */
data class RecordStoppedEvent(val winId: Int)
