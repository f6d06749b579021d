package com.mm.android.messagemodule.ui.mvp.view.security.alarm

/**
 * The steps BasePresenter2.bind walks through to show one part of the security report: isFinished
 * picks the branch (data ready or not), isRunning chooses reset over pause, start shows the empty
 * state.
 */
interface AnimationController {
    fun isRunning(): Boolean

    fun isFinished(): Boolean

    fun start()

    fun pause()

    fun reset()
}
