package com.iot.message_play.plugin.observer.event

/** Playback events that PlayEventObserver dispatches by type. */
data class PlayModeEvent(val playMode: Int)

data class PlayProgressEvent(val progress: Int, val total: Int)

data class RecordStateEvent(val sate: Int)

data class PlayErrorEvent(val errorCode: Int)
