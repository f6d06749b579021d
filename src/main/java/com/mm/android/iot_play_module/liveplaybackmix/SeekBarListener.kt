/*
 * Sends a zoom focus to the panorama fragment only when the user lets go of the seek bar. It also
 * reports that release as a click to the Sensors Data tracker.
 */
package com.mm.android.iot_play_module.liveplaybackmix

import android.widget.SeekBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class SeekBarListener(
    private val fragment: LCPanoramaSingleViewFragment
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Progress is divided by 100, so a progress of 50 is sent as 0.5.
        fragment.setZoomFocus(3, seekBar.progress / 100.0)
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}
