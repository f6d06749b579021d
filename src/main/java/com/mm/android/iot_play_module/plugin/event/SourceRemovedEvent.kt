package com.mm.android.iot_play_module.plugin.event

/**
 * The source of the play window at this position was removed.
 */
data class SourceRemovedEvent(val position: Int)
