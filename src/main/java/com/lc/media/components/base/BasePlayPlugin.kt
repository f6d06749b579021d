/*
 * Base for a player plugin that ties a PlayerCore, its listener and a gesture handler to one play
 * window. The initializer builds the player and listener through the abstract factories, attaches
 * the listener to the player, then builds the gesture handler. createView later creates the
 * PlayWindow2, wires the surface listener and gesture handler into it, and applies any cover
 * adapter or muted flag set before the view existed. Most calls delegate to player, some only in
 * certain state strings reported by the listener, and failures go out as listener callbacks.
 */
package com.lc.media.components.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lc.media.components.log.LCMediaLogger
import com.lc.media.components.ui.PlayGestureHandler
import com.lc.media.components.ui.PlaySurfaceListener
import com.lc.media.components.ui.PlayWindow2
import com.lc.media.components.ui.observer.UiEventObserver
import com.lc.media.components.ui.timer.TimerHolderPool
import com.lc.media.components.ui.timer.TimerHolderPool.Holder
import com.lc.media.components.utils.LCObserver

/**
 * 视频播放插件的抽象类，为具体播放实现提供基础实现。
 *
 */
abstract class BasePlayPlugin<T : LCObserver, L : BasePlayListener, P : PlayerCore<L>>(
    private val context: Context
) :
    PlayPluginApi<T> {
    /**
     * Null until createView runs; getWinId, winPos, setMuted and setCoverViewAdapter all check it.
     */
    var viewHolder: PlayWindow2? = null
        private set
    /**
     * Set in createView; runWhenSurfaceValid waits on its surface.
     */
    private var windowController: PlaySurfaceListener<L>? = null
    val player: P
    val listener: L
    val surfaceManager: PlayGestureHandler
    private var playData: T? = null
    private var retryCount = 0
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keeps a cover adapter passed before createView so the new window can show it.
     */
    private var pendingCoverAdapter: TimerHolderPool<out Holder>? = null
    /**
     * Remembered so createView can pass it to a window created later.
     */
    private var muted = false

    /**
     * The factories run from this initializer, before any subclass property initializers, so they
     * must not rely on subclass fields. The player must exist before the listener is attached to
     * it.
     */
    init {
        player = createPlayer()
        listener = createListener()
        player.setListener(listener)
        surfaceManager = createWindowManager()
    }

    /**
     * Polls every 50 ms until a window and a valid surface exist, then runs func. retryCount
     * belongs to the plugin, so concurrent waits share it. Starting from 0 it schedules 21 retries
     * (about 1050 ms); on the 22nd check it reports failure 100003 and drops func.
     */
    fun runWhenSurfaceValid(func: () -> Unit) {
        if (viewHolder == null || windowController?.surface == null || !windowController?.surface!!
                .isValid
        ) {
            if (retryCount > 20) {
                retryCount = 0
                listener.onPlayFailure(100003, "surface is valid")
                return
            }
            retryCount += 1

            mainHandler.postDelayed({ runWhenSurfaceValid(func) }, 50)
            return
        }

        // Reset so the next wait gets the full retry budget.
        retryCount = 0
        func()
    }

    abstract fun createPlayer(): P
    abstract fun createListener(): L
    abstract fun createWindowManager(): PlayGestureHandler

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, windowId: Int): View? {
        val holder = PlayWindow2(inflater, container, windowId)
        viewHolder = holder
        val coverAdapter = pendingCoverAdapter
        if (coverAdapter != null) {
            holder.showCover(coverAdapter)
        }

        listener.playState = windowId

        // runWhenSurfaceValid reads its surface from this controller, so calls queued before this
        // point keep retrying.
        val wController: PlaySurfaceListener<L> = PlaySurfaceListener(player, listener)
        windowController = wController

        surfaceManager.position = holder.windowIndex

        holder.setSurfaceListener(wController)
        holder.setGestureCallback2(surfaceManager)
        holder.setGestureEnabled(muted)

        return holder.rootView
    }

    fun setPlayData(data: T?) {
        this.playData = data
    }

    fun getPlayData(): T? {
        return playData
    }


    override fun stopAudio(fromUser: Boolean): Boolean {
        return player.stopAudio(fromUser)
    }

    override fun startAudio(fromUser: Boolean): Boolean {
        return player.startAudio(fromUser)
    }

    /**
     * Removing all main-handler callbacks also cancels pending runWhenSurfaceValid retries. The
     * window controller is dropped before the player is released.
     */
    open fun release() {
        mainHandler.removeCallbacksAndMessages(null)
        windowController = null
        viewHolder?.reset()
        player.release()
        listener.reset()
        surfaceManager.deleteObservers()
    }

    /**
     * Only the PLAYING, LOADING and PAUSE states forward the stop; any other state, including
     * null, does nothing. stopPlayAsync below applies the same gate.
     */
    override fun stopPlay(fullStop: Boolean) {
        val curState = getPlayState()
        if (curState == "PLAYING" || curState == "LOADING" || curState == "PAUSE") {
            player.stopPlay(fullStop)
            LCMediaLogger.log(4, "BasePlayPlugin", "playStop:$this")
        }
    }

    open fun stopPlayAsync(fullStop: Boolean) {
        val curState = getPlayState()
        if (curState == "PLAYING" || curState == "LOADING" || curState == "PAUSE") {
            player.stopPlayAsync(fullStop)
            LCMediaLogger.log(4, "BasePlayPlugin", "playStopAsync:$this")
        }
    }

    /**
     * An empty path returns false without reaching the player.
     */
    override fun snapPicture(filePath: String, usePlugin: Boolean): Boolean {
        if (filePath.isEmpty()) {
            return false
        }
        return player.snapPicture(filePath, usePlugin)
    }

    open fun setWindowEnabled(enabled: Boolean) {
        surfaceManager.setAllowDirectional(enabled)
    }

    open fun setAudioEnabled(enabled: Boolean) {
        surfaceManager.setBlockTranslate(enabled)
    }

    open fun setMuted(muted: Boolean) {
        this.muted = muted
        viewHolder?.setGestureEnabled(muted)
    }

    /**
     * Before createView the adapter is kept for later; afterwards it is shown at once.
     */
    open fun <C : TimerHolderPool<out Holder>> setCoverViewAdapter(coverViewAdapter: C) {
        if (viewHolder == null) {
            pendingCoverAdapter = coverViewAdapter
        } else {
            viewHolder?.showCover(coverViewAdapter)
        }
    }

    /**
     * Outside PLAYING and PAUSE the speed reads as 1 without asking the player.
     */
    open fun getPlaySpeed(): Float {
        val curState = getPlayState()
        if (curState == "PLAYING" || curState == "PAUSE") {
            return player.getDisplayScale()
        }
        return 1f
    }

    fun addSimpleObserver(observer: LCObserver) {
        listener.addObserver(observer)
    }


    open fun addWindowObserver(observer: UiEventObserver) {
        surfaceManager.addObserver(observer)
    }

    open fun addObserver(observer: T) {
        listener.addObserver(observer)
    }


    open fun getPlayState(): String? {
        return listener.playStatus
    }

    /**
     * With no window it returns 0, except that when logging is enabled the RuntimeException is
     * thrown out of this call. winPos behaves the same way.
     */
    open fun getWinId(): Int {
        if (viewHolder == null) {
            runIfLogEnabled {
                throw RuntimeException(
                "play window not create"
            )
            }
            return 0
        }
        return viewHolder!!.windowIndex
    }

    val winPos: Int
        get() {
            if (viewHolder == null) {
                runIfLogEnabled {
                    throw RuntimeException(
                    "play window not create"
                )
                }
                return 0
            }
            return viewHolder!!.currentPosition
        }


    /**
     * Passes the reciprocal of the player's display scale, so a scale of 2 gives onScale(0.5).
     */
    open fun applySpeed() {
        surfaceManager.onScale(1f / player.getDisplayScale())
    }

    /**
     * A false check reports failure 100004 through the listener instead of playing.
     */
    fun playIfChecked(paramCheck: () -> Boolean, playFunction: () -> Unit) {
        if (paramCheck()) {
            playFunction()
        } else {
            listener.onPlayFailure(100004, "param is valid")
        }
    }

    open fun setRequestId(requestId: String) {
        player.setRequestId(requestId)
    }

    open val isRecording: Boolean
        get() = player.isRecording

    /**
     * Empty paths return with no callback. The cover snapshot uses usePlugin false, so no snap
     * callbacks fire. Recording starts only if that snapshot succeeds; otherwise onRecordFail is
     * reported.
     */
    open fun recordWithCover(coverPath: String, filePath: String) {
        if (coverPath.isEmpty() || filePath.isEmpty()) {
            return
        }
        val enableSnapPicture = snapPicture(coverPath, false)
        if (enableSnapPicture) {
            player.startRecord(filePath)
        } else {
            listener.onRecordFail()
        }
    }

    open fun stopRecord() {
        player.stopRecord2()
    }

    /**
     * Runs func and reports what it throws to the media log instead of letting it escape, so a
     * misuse (e.g. pausing when nothing plays) does not affect the player.
     */
    fun handleError(func: () -> Unit) {
        try {
            func()
        } catch (e: Throwable) {
            LCMediaLogger.log(6, "BasePlayPlugin", e.toString())
        }
    }

    /**
     * Used by getWinId and winPos, so their exception only surfaces while logging is on.
     */
    fun runIfLogEnabled(func: () -> Unit) {
        if (LCMediaLogger.isEnabled()) {
            func()
        }
    }

    companion object
}
