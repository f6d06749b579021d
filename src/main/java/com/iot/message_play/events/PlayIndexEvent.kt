package com.iot.message_play.events

/**
 * A playback window index sent by the command and playback observables.
 */
data class PlayIndexEvent(val index: Int)
