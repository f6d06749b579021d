/*
 * Simulates a loading progress or a seconds countdown using main-thread Handler messages. Each
 * delivered message reports to the listener and schedules the next, so one scheduleTick call keeps
 * a chain running. reset clears progress and pending messages, and cancel also drops the listener.
 */
package com.lc.media.components.ui.timer

import android.os.Handler
import android.os.Looper
import android.os.Message

class ProgressSimulator(
    private var listener: Listener? = null
) {

    private var progress = 0

    private var remaining = 0

    // The callback keeps the listener passed to the constructor
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            PROGRESS -> {
                listener?.onProgress(msg.arg1)
                // Progress keeps rescheduling until a delivered value reaches 0x63.
                if (msg.arg1 < 0x63) scheduleTick()
            }
            COUNTDOWN -> {
                listener?.onCountdown(msg.arg1)
                // remaining was already decremented when this message was sent. For example,
                // scheduleTick(2) reports 2, then 1, then calls scheduleTick(0), which switches
                // the chain to progress.
                scheduleTick(remaining)
            }
            else -> {
                // no op
            }
        }
        true
    }

    fun scheduleTick(time: Int = 0) {
        remaining = time
        if (remaining > 0) {
            handler.sendMessageDelayed(handler.obtainMessage().apply {
                what = COUNTDOWN
                arg1 = remaining
            }, 1000)
            remaining--
        } else {
            val random = Math.random() * 10
            // random.toInt() is 0 to 9. Any sum at or above 0x63 is clamped to 0x63, and the delay
            // is random times 100 ms.
            progress = (progress + random.toInt()).takeIf { it < 0x63 } ?: 0x63
            handler.sendMessageDelayed(handler.obtainMessage().apply {
                what = PROGRESS
                arg1 = progress
            }, (random * 100).toLong())
        }
    }

    fun cancel() {
        reset()
        listener = null
    }

    fun reset() {
        progress = 0
        handler.removeCallbacksAndMessages(null)
    }

    interface Listener {

        fun onProgress(progress: Int)

        fun onCountdown(second: Int)
    }

    companion object {

        private const val PROGRESS = 0b100001

        private const val COUNTDOWN = 0b100010
    }
}
