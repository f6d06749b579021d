/*
 * Estimates a receive rate. Callers add byte counts with addBytes, and each period a background
 * Timer turns the growth of the running total into an average over the last four samples. It posts
 * that average to the listener on the main thread. start always resets first, and release also
 * removes updates posted but not yet delivered.
 */
package com.lc.media.components.ui.timer

import android.os.Handler
import android.os.Looper
import com.lc.media.components.log.LCMediaLogger
import java.util.Timer
import java.util.TimerTask

class SpeedTimer(
    private val listener: SpeedListener? = null,
    private val period: Long = 1000L
) {
    private var timer: Timer? = null

    private var task: TimerTask? = null

    private var speed = 0F

    private var lastTime = 0L

    private var totalBytes = 0L

    private val samples = LongArray(4)

    private val handler = Handler(Looper.getMainLooper())

    fun release() {
        reset()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Shares the object's monitor with the synchronized blocks in run and reset, so the total is
     * never read mid-update.
     */
    @Synchronized
    fun addBytes(bytes: Int) {
        LCMediaLogger.log(4, "netspeed", "onReceiveData:$bytes")
        totalBytes += bytes
    }

    fun start() {
        reset()
        when {
            period > 0 -> {
                timer = Timer()
                task = object : TimerTask() {

                    override fun run() {
                        // Shifts the window one slot left, dropping the oldest sample, so
                        // samples[3] can take the newest delta.
                        System.arraycopy(samples, 1, samples, 0, 3)
                        val current = synchronized(this@SpeedTimer) { totalBytes }
                        // lastTime holds the previous byte total, not a time, so this is the
                        // number of bytes received during the last period.
                        samples[3] = current - lastTime
                        // 4次取平均值
                        val totalSpeed = if (samples[3] > 0) {
                            samples.sumOf { it.toInt() }
                        } else {
                            0
                        }
                        lastTime = current
                        // The sum is divided by 1024 and by 4 slots. For example, samples 2048,
                        // 2048, 0 and 4096 sum to 8192, giving 2.0 units of 1024 bytes per period.
                        speed = totalSpeed / 1024F / 4F
                        if (speed <= 0) speed = 0F
                        handler.post {
                            listener?.onSpeedChanged(speed)
                        }
                    }
                }
                timer?.schedule(task, 0, period)
            }
            else -> {
                throw RuntimeException("period must be greater than 0")
            }
        }
    }

    fun reset() {
        timer?.cancel()
        timer = null
        task?.cancel()
        task = null
        // lastTime is cleared together with totalBytes, so the first difference after a restart
        // counts only the bytes received since then.
        lastTime = 0L
        synchronized(this) { totalBytes = 0L }
        samples[0] = 0L
        samples[1] = 0L
        samples[2] = 0L
        samples[3] = 0L
        speed = 0F
    }

    interface SpeedListener {

        fun onSpeedChanged(speed: Float)
    }

    companion object
}
