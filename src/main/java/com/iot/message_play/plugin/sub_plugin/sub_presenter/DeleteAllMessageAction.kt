package com.iot.message_play.plugin.sub_plugin.sub_presenter

/**
 * Exposes clearing all alarm messages as a no-argument Boolean function; the presenter fills all
 * three arguments of clearAlarms.
 */
internal class DeleteAllMessageAction(
    private val presenter: PlayMessagePresenter
) : () -> Boolean {
    override fun invoke(): Boolean {
        return PlayMessagePresenter.messageServiceOf(presenter)
            .clearAlarms(presenter, presenter, presenter)
    }
}
