/*
 * Counts elapsed time on a background Timer and hands each new total to the listener on the main
 * thread. start always stops any earlier run first, and stop resets the count to zero. cancel also
 * drops ticks already posted but not yet delivered.
 */
package com.lc.media.components.ui.timer

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask

class PeriodicTimer(
    private val listener: TickListener? = null,
    private val period: Long = 1000L
) {

    private var timer: Timer? = null

    private var task: TimerTask? = null

    private var elapsed = 0L

    private val handler = Handler(Looper.getMainLooper())

    fun start() {
        stop()
        when {
            period > 0 -> {
                timer = Timer()
                task = object : TimerTask() {

                    override fun run() {
                        // Each tick adds 1000 whatever period is. Since schedule starts with zero
                        // delay, the first value delivered is 1000.
                        val current = synchronized(this@PeriodicTimer) {
                            elapsed += 1000L
                            elapsed
                        }
                        // The total is read under the lock before posting, so a later stop cannot
                        // change the value this tick delivers.
                        handler.post {
                            listener?.onTick(current)
                        }
                    }
                }
                timer?.schedule(task, 0, period)
            }
            else -> throw RuntimeException("period must be greater than 0")
        }
    }

    fun stop() {
        synchronized(this) { elapsed = 0L }
        timer?.cancel()
        timer = null
        task?.cancel()
        task = null
    }

    fun cancel() {
        stop()
        handler.removeCallbacksAndMessages(null)
    }

    interface TickListener {

        fun onTick(elapsed: Long)
    }
}
