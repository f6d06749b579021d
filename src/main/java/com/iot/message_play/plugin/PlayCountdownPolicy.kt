package com.iot.message_play.plugin

/**
 * When the loading dialog of a message's record shows: the first time after a short delay, every
 * later time at once (PlayMessagePresenter clears the flag).
 */
object PlayCountdownPolicy {
    @JvmField
    var needDelayLoading = true
}
