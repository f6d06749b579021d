/*
 * Immutable value carrying did, cid and pid for a window selection; data class equality compares
 * all three.
 */
package com.mm.android.iot_play_module.plugin.event

data class WindowSelectedEvent(
    val did: String,
    val cid: Int,
    val pid: String,
)
