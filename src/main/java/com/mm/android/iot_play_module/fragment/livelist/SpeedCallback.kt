/*
 * Reacts to each speed sample from SpeedSampler by ignoring the first 11, then every tenth sample
 * (20, 30, …) counting the fragment's playing items. When speed is at most 100 KB/s and 4 or more
 * items play, it shows a one-time unstable-network tip.
 */
package com.mm.android.iot_play_module.fragment.livelist

import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.utils.SpeedSampler
import kotlin.jvm.internal.Ref
import java.util.Locale

class SpeedCallback(private val ref: Ref.IntRef, private val fragment: LCMediaLivePreviewListFragment) :
    SpeedSampler.Listener {

    override fun onSpeedUpdate(speedKBs: Float) {
        val speedText = String.format(Locale.US, "%.0fKB/s", speedKBs)
        ref.element = ref.element + 1
        if (ref.element <= 11) {
            return
        }
        // 每10次采样统计一次正在播放的通道数
        val count = if (ref.element % 10 != 0) {
            0
        } else {
            fragment.countPlayingItems()
        }
        if (speedKBs <= 100 && fragment.networkCheckEnabled && count >= 4) {
            fragment.showTipOnce(
                fragment.getString(R.string.play_multiple_views_unstable_network),
                R.string.add_iot_change_softap_notice_switch,
                R.string.common_cancel
            )
            // Disabling the check after the first tip keeps later slow samples from raising it
            // again.
            fragment.networkCheckEnabled = false
        }
    }
}
