package com.iot.message_play.ui

/** The record progress bar's owner (RecordProgressBar reports itself as one) under this package's name. */
typealias PlaybackProgressInfo = com.mm.android.iot_play_module.ui.RecordProgressOwner
