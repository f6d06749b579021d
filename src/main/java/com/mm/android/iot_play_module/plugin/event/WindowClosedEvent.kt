package com.mm.android.iot_play_module.plugin.event

/**
 * The play window at this index was closed.
 */
data class WindowClosedEvent(val index: Int)
