/*
 * Wraps one LCSDK_MediaPlayWindow and forwards play, stop, gesture, audio, snapshot and record
 * calls to it, reporting results to a BasePlayListener. setListener must be called to get
 * callbacks: it stores the listener and registers it on the window. Callbacks go through null-safe
 * calls, so before setListener or after release they are skipped. Recording state lives in
 * recordPath and startTime between startRecord and stopRecord2.
 */
package com.lc.media.components.base

import android.view.Surface
import com.lorreno.lcsdk.LCSDK_MediaPlayWindow

/**
 * 播放器核心的抽象实现，封装 LCSDK_MediaPlayWindow 的播放控制。
 *
 */
abstract class PlayerCore<L : BasePlayListener?> : PlayerStopControl {
    private val playWindow: LCSDK_MediaPlayWindow = LCSDK_MediaPlayWindow()
    private var recordPath: String? = null
    /**
     * Null until setListener, and null again after release.
     */
    private var listener: L? = null
    private var audioPlaying = false
    private var startTime: Long = 0

    init {
        playWindow.setPlayMethod(120, 80, 240, 0)
    }


    open fun setSurface(surface: Surface?) {
        playWindow.setSurface(surface)
    }

    /**
     * Sends onPlayStop before stopping when asked; fullStop picks stopAsyncEx over stopAsync.
     * stopPlay below does the same steps.
     */
    override fun stopPlayAsync(fullStop: Boolean, tellListener: Boolean) {
        if (tellListener) {
            getListener()?.onPlayStop()
        }

        if (fullStop) {
            getPlayWindow().stopAsyncEx(fullStop);
        } else {
            playWindow.stopAsync()
        }
    }

    /**
     * 停止播放并通知监听者。
     */
    open fun stop() {
        // The listener sees onPlayError before the window is stopped.
        listener?.onPlayError()
        playWindow.stopAsync()
    }

    /**
     * Stops the window, detaches observers and the listener, then uninitializes the window. An
     * active recording is cleared without onRecordFinish.
     */
    open fun release() {
        playWindow.stopAsync()

        listener?.deleteObservers()
        listener = null

        playWindow.setListener(null as BasePlayListener?)
        playWindow.uninit()

        recordPath = null
        startTime = 0
    }

    override fun stopPlay(fullStop: Boolean, tellListener: Boolean) {
        if (tellListener) {
            getListener()?.onPlayStop()
        }

        if (fullStop) {
            getPlayWindow().stopAsyncEx(fullStop);
        } else {
            playWindow.stopAsync()
        }
    }

    open fun setEnhanceMode(mode: Int): Boolean {
        return playWindow.setSEnhanceMode(mode)
    }

    open fun beginTranslate(): Boolean {
        return playWindow.doTranslateBegin()
    }


    open fun translate(x2: Float, y2: Float) {
        playWindow.doTranslating(x2, y2)
    }

    open fun endTranslate(): Boolean {
        return playWindow.doTranslateEnd()
    }

    open fun zoom(factor: Float) {
        playWindow.doEZooming(factor)
    }

    open fun endZoom() {
        playWindow.doEZoomEnd()
    }

    open fun refreshView() {
        playWindow.refreshPlayView()
    }

    open fun setRequestId(requestId: String) {
        playWindow.setRequestId(requestId)
    }

    open val isRecording: Boolean
        get() = recordPath != null


    /**
     * Elapsed time is truncated to whole seconds: started at 10000 ms and stopped at 75500 ms
     * gives 65. With no recording it only clears recordPath.
     */
    open fun stopRecord2() {
        val path = recordPath
        if (path != null) {
            getPlayWindow().stopRecord()

            val seconds = ((System.currentTimeMillis() - startTime) / 1000).toInt()

            getListener()?.onRecordFinish(path, seconds)
        }
        recordPath = null
    }


    protected fun getListener(): L? {
        return listener
    }

    protected fun getPlayWindow(): LCSDK_MediaPlayWindow {
        return playWindow
    }

    /**
     * Always returns true; only user-initiated calls update audioPlaying and send onSoundChanged,
     * and startAudio follows the same rule.
     */
    open fun stopAudio(fromUser: Boolean): Boolean {
        playWindow.stopAudio()
        if (fromUser) {
            audioPlaying = false
            listener?.onSoundChanged(false)
        }
        return true
    }

    /**
     * A result of 0 counts as success; callbacks fire only when usePlugin is true.
     */
    open fun snapPicture(filePath: String, usePlugin: Boolean): Boolean {
        val result = playWindow.snapPic(filePath)
        val ret = result == 0
        if (usePlugin) {
            if (ret) {
                listener?.onSnapPicSuccess(filePath)
            } else {
                listener?.onSnapPicFail()
            }
        }
        return ret
    }

    /**
     * A second call while recording returns true with no callback; the window's 0 result means
     * success.
     */
    open fun startRecord(filePath: String): Boolean {
        if (isRecording) {
            return true
        }
        val ret = playWindow.startRecord(filePath, 1) == 0
        if (ret) {
            this.recordPath = filePath
            startTime = System.currentTimeMillis()
            listener?.onRecordSuccess()
        } else {
            listener?.onRecordFail()
        }
        return ret
    }

    open fun startAudio(fromUser: Boolean): Boolean {
        playWindow.playAudio()
        if (fromUser) {
            audioPlaying = true
            listener?.onSoundChanged(true)
        }
        return true
    }

    open fun getScale(): Float {
        return playWindow.getScale()
    }

    open fun getDisplayScale(): Float {
        return playWindow.getScale()
    }

    open fun enableHardwareDecode(enable: Boolean): Boolean {
        return playWindow.setEnableHWDecode(enable, 0)
    }

    open fun setListener(listener: BasePlayListener) {
        // Unchecked cast: the stored listener is assumed to be of type L.
        this.listener = listener as L
        playWindow.setListener(listener)
    }
}
