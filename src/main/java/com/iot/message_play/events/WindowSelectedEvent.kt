/*
 * Event carrying did, cid and pid of the selected window's source.
 */
package com.iot.message_play.events

data class WindowSelectedEvent(
    val did:String,
    val cid: Int,
    val pid: String,
)
