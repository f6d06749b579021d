package com.mm.android.iot_play_module.plugin

import android.widget.SeekBar

/**
 * SeekBar 松手时按 `progress/100` 发送变焦值。
 */
internal class ZoomSeekBarListener(private val view: PanoramaSinglePlayView) : SeekBar.OnSeekBarChangeListener {
    /**
     * Sending only on release keeps one request per gesture instead of one per step.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // 滑动过程中不发送，松手时才发。
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    /**
     * Progress 0..100 maps to 0.0..1.0; for example progress 45 sends 0.45.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        view.sendZoomFocusFor(3, (seekBar.progress.toDouble() / 100f).toDouble())
    }
}
