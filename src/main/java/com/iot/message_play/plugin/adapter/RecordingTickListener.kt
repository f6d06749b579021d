/*
 * On each PeriodicTimer tick, writes the elapsed recording time, formatted by
 * TimerHolderPool.formatTime, into the holder's recording text; showRecording creates one per
 * holder.
 */
package com.iot.message_play.plugin.adapter

import android.widget.TextView
import com.iot.message_play.R
import com.lc.media.components.ui.timer.PeriodicTimer
import com.lc.media.components.ui.timer.TimerHolderPool

/**
 * 显示录制时长
 */
class RecordingTickListener(private val holder: LCComposeCoverAdapter.CoverViewHolder) : PeriodicTimer.TickListener {
    override fun onTick(elapsedUs: Long) {
        holder.itemView.findViewById<TextView>(R.id.tv_recording).text = TimerHolderPool.formatTime(elapsedUs)
    }
}
