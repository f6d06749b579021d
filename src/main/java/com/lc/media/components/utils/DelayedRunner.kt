/*
 * Runs a callback once after a delay on the handler's thread. A Timer thread waits, then posts the
 * callback to the handler, so the callback itself never runs on the timer thread.
 */
package com.lc.media.components.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.lc.media.components.log.LCMediaLogger
import java.util.Timer
import java.util.TimerTask

class DelayedRunner(private val handler: Handler) {
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * Passing null removes every queued callback and message on this handler, not only those
     * posted here.
     */
    fun cancelAll() {
        stopTimer()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Stops any earlier timer first, so only the latest request is pending. A callback already
     * posted to the handler still runs unless cancelAll clears it.
     */
    fun runDelayed(delay: Long, func: () -> Unit) {
        stopTimer()

        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                LCMediaLogger.log(
                    Log.INFO,
                    TAG, "${Looper.getMainLooper() == Looper.myLooper()}"
                )
                handler.post { func() }
            }
        }
        timerTask = task

        timer?.schedule(task, delay)
    }

    fun stopTimer() {
        LCMediaLogger.log(Log.INFO, TAG, "stopTimer")
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
    }

    companion object {
        private const val TAG = "LCTimerTask"
    }
}
