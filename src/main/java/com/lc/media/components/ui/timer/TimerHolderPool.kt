/*
 * Serves as a base for an ItemViewProvider that keeps Holders in a SparseArray keyed by int. Each
 * Holder can own a PeriodicTimer, a ProgressSimulator and a SpeedTimer for its item view. release
 * stops those and empties the array, and formatTime renders a duration as a clock string.
 */
package com.lc.media.components.ui.timer

import android.util.SparseArray
import android.view.View

abstract class TimerHolderPool<T : TimerHolderPool.Holder> : ItemViewProvider {

    val holders = SparseArray<T>()

    /**
     * Stops all three timers of each holder before clearing, so no posted callback still reaches a
     * listener afterwards.
     */
    open fun release() {
        holders.apply {
            val size = size()
            if (size > 0) repeat(size) {
                holders[it].timer?.cancel()
                holders[it].simulator?.cancel()
                holders[it].speedTimer?.release()
            }
            clear()
        }
    }

    companion object {

        /**
         * Whole days are discarded, then hours, minutes and seconds are each zero-padded to two
         * digits. For example, 90061000 is one day plus 3661000 ms and gives 01:01:01.
         */
        fun formatTime(millTime: Long): String {
            var fixTime = millTime
            fixTime -= 86400000 * (fixTime / 86400000)
            var tempString: String
            val hour = fixTime / 3600000
            fixTime -= hour * 3600000
            val minute = fixTime / 60000
            val second = (fixTime - minute * 60000) / 1000

            val sbHour = if (hour < 10) "0$hour" else "$hour"
            val sbMinute = if (minute < 10) "0$minute" else "$minute"
            val sbSecond = if (second < 10) "0$second" else "$second"

            tempString = "$sbHour:"
            tempString += "$sbMinute:"
            tempString += sbSecond

            return tempString
        }
    }

    /**
     * Subclasses attach timers as needed. Any that stay null are skipped by release.
     */
    open class Holder(val itemView: View) {

        var timer: PeriodicTimer? = null

        var simulator: ProgressSimulator? = null

        var speedTimer: SpeedTimer? = null

    }
}
