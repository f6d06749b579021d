package com.mm.android.iot_play_module.plugin.event

/**
 * Recording of the live stream started; winId names the window (0 for the whole view).
 */
data class RecordStartedEvent(val winId: Int)
