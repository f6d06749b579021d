/*
 * Schedules a one-shot or repeating timer whose ticks reach a listener on the main thread, while
 * onStart runs at once on whichever thread calls start.
 */
package com.mm.android.mobilecommon.dialog2

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask

class AutoHideTimer(
    private val delayMillis: Long,
    private val callback: AutoHideListener?,
    private val periodMillis: Long = 0L
) {
    interface AutoHideListener{
        fun onStart()
        fun onFinish()
    }
    private var timer: Timer? = null
    private val handler = Handler(Looper.getMainLooper())
    private var timerTask: TimerTask? = null

    fun cancel() {
        stop()
        handler.removeCallbacksAndMessages(null)
    }

    fun start() {
        stop()
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // The TimerTask runs on the Timer's background thread, so onFinish is posted to
                // the main looper.
                handler.post {
                    callback?.onFinish()
                }
            }
        }
        callback?.onStart()
        // A zero or negative period gives a single onFinish after delayMillis, and a positive one
        // repeats it every periodMillis.
        if (periodMillis <= 0) {
            timer?.schedule(timerTask, delayMillis)
        } else {
            timer?.schedule(timerTask, delayMillis, periodMillis)
        }
    }

    fun stop() {
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
    }
}
