/*
 * Applies the zoom seek bar position only when the user releases it, turning the progress into a
 * fraction for setZoomFocus.
 */
package com.mm.android.iot_play_module.triple.plugin

internal class ZoomSeekBarListener(
    private val view: LivePreviewPlugin
) : android.widget.SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: android.widget.SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: android.widget.SeekBar) {}

    override fun onStopTrackingTouch(seekBar: android.widget.SeekBar) {
        // Dividing by 100.0 keeps the fraction from the integer progress, so progress 50 becomes
        // 0.5 instead of 0.
        view.setZoomFocus(3, (seekBar.progress / 100.0).toDouble())
    }
}
