/*
 * Immutable value carrying did, cid, pid and a live-mode flag; data class equality compares all
 * four.
 */
package com.mm.android.iot_play_module.plugin.event

data class PlaybackBusinessEvent(
    val did: String,
    val cid: Int,
    val pid: String,
    val isLiveMode: Boolean,
)
