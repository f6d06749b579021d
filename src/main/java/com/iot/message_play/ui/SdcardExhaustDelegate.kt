/*
 * Shows the SD-card life-exhaust layout as an overlay on the activity's content view, with a close
 * icon that hides it. The view is inflated and added once, then shown or hidden through its
 * visibility.
 */
package com.iot.message_play.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.iot.message_play.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class SdcardExhaustDelegate(private val activity: FragmentActivity) : View.OnClickListener {
    /**
     * Stays true after hide, so later show calls return early and the overlay appears at most once
     * per delegate.
     */
    private var shown = false
    private var exhaustView: View? = null
    private val rootView: ViewGroup = activity.findViewById(android.R.id.content)
    fun hide() {
        // Before the first show there is no view, so hide does nothing.
        if (exhaustView != null) {
            exhaustView?.visibility = View.GONE
        }
    }

    fun show() {
        if (shown) {
            return
        }
        // Inflated and added to the root only on the first show; the same view is reused
        // afterwards.
        if (exhaustView == null) {
            exhaustView = activity.layoutInflater.inflate(
                R.layout.lc_message_play_playback_sdcard_life_exhaust_layout,
                rootView,
                false
            )
            exhaustView!!.findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
            rootView.addView(exhaustView)
        }
        if (exhaustView != null) {
            exhaustView?.visibility = View.VISIBLE
        }
        shown = true
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        hide()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
