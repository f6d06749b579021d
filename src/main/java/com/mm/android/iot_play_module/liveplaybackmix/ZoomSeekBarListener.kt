/*
 * Sends a new zoom focus when the user releases the seek bar and reports that touch to the
 * analytics helper; the start and progress callbacks do nothing.
 */
package com.mm.android.iot_play_module.liveplaybackmix

import android.widget.SeekBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ZoomSeekBarListener(private val fragment: LCPanoramaViewFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Progress is divided by 100, so 56 is sent as 0.56, reversing the scaling used when the
        // bar is set.
        fragment.setZoomFocus(3, seekBar.progress / 100.0)
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

}
