/*
 * Writes ProgressSimulator callbacks into one cover holder's waiting text: a countdown shows the
 * waking-up string followed by the seconds and "s", and progress shows a percentage, so 42 becomes
 * "42%".
 */
package com.mm.android.iot_play_module.fragment.local

import android.widget.TextView
import com.lc.media.components.ui.timer.ProgressSimulator
import com.mm.android.iot_play_module.R

internal class ProgressCallback2(private val holder:LCLocalCoverAdapter. CoverViewHolder): ProgressSimulator.Listener {
    override fun onCountdown(seconds: Int) {
        holder.itemView.findViewById<TextView>(R.id.waiting_progressbar)
            .text=holder.itemView.resources.getString(R.string.common_device_waking_up)+seconds+"s"
    }

    override fun onProgress(progress: Int) {
        holder.itemView.findViewById<TextView>(R.id.waiting_progressbar).text="$progress%"
    }
}
