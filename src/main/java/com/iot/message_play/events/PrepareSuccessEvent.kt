/*
 * Event carrying did, cid and pid of the window that prepared successfully.
 */
package com.iot.message_play.events

data class PrepareSuccessEvent(
    val did:String,
    val cid: Int,
    val pid: String,
)
