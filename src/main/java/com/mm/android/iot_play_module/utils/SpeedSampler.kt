/*
 * Measures throughput. Callers feed byte counts through addBytes from any thread. After start, a
 * Timer fires every period milliseconds, takes the bytes added since the previous tick, averages
 * the last four such deltas in KB and posts the result to the listener on the main thread. start
 * and stop both cancel any running timer and zero every counter, so a restart begins from zero.
 */
package com.mm.android.iot_play_module.utils

import android.os.Handler
import android.os.Looper
import java.util.Arrays
import java.util.Timer
import java.util.TimerTask

class SpeedSampler internal constructor(
    private val listener: Listener? = null,
    private val period: Long = 1000
) {
    private var samples: Timer? = null
    private var task: TimerTask? = null
    private var totalBytes: Long = 0
    private var lastTotal: Long = 0
    private var speed = 0f
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the last four per-tick byte deltas, oldest first. The arraycopy in run shifts them
     * left so that index 3 always holds the newest.
     */
    private val samplesArray: LongArray = LongArray(4)
    fun stop() {
        resetSampling()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Called from any thread; totalBytes is guarded by this instance's lock.
     */
    @Synchronized
    fun addBytes(bytes: Int) {
        totalBytes += bytes.toLong()
    }
    fun start() {
        resetSampling()
        // The check runs after the reset, so a previous timer is already cancelled when a
        // non-positive period throws.
        if (period <= 0) {
            throw RuntimeException("period must be greater than 0")
        }
        samples=Timer()
         task = object : TimerTask() {
            override fun run() {
                // Keep the byte counts of the last four periods and average them
                System.arraycopy(samplesArray, 1, samplesArray, 0, 3)
                val current = synchronized(this@SpeedSampler) { totalBytes }
                samplesArray[3] = current - lastTotal
                var sum = 0
                // The four samples are summed only when the newest delta is positive, so a tick
                // with no new bytes reports 0 whatever the older samples hold. Example: deltas
                // 2048, 4096, 0, 2048 sum to 8192, giving 8192 / 1024 / 4 = 2.0 KB per period.
                if (samplesArray[3] > 0) {
                    for (sample in samplesArray) {
                        sum += sample.toInt()
                    }
                }
                lastTotal = current
                speed = (sum / 1024f) / 4f
                if (speed <= 0){
                    speed = 0f
                }
                mainHandler.post {
                    listener?.onSpeedUpdate(speed)
                }
            }
        }
        samples?.schedule(task, 0, period)
    }
    private fun resetSampling() {
        samples?.cancel()
        samples = null
        task?.cancel()
        task = null
        synchronized(this) { totalBytes = 0 }
        lastTotal = 0
        Arrays.fill(samplesArray, 0)
        speed = 0f
    }
    interface Listener {
         fun onSpeedUpdate(speedInKB: Float)
    }
}
