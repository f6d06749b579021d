/*
 * Builds a bottom toolbar for a picture/recording mode from an inflated layout and forwards its
 * scan-picture and exit clicks to the PlayView plugin. A timer stored under the "PicRecordToolBar"
 * key in the inherited tasks map hides the container two levels above the root when it finishes.
 * setTip writes text into the tip label.
 */
package com.mm.android.iot_play_module.plugin.channel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.base.play_commponent.base.PlayView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class PicRecordToolBarView(plugin: PlayView, private val inflater: LayoutInflater, parent: ViewGroup?) : ConfigurableView() {

    private val rootView: View = inflater.inflate(R.layout.preview_list_bottom_pic_record_layout, parent, false)


    init {

        rootView?.findViewById<TextView>(R.id.play_prelist_scan_pic)?.setOnClickListener(plugin)
        rootView?.findViewById<ImageView>(R.id.play_prelist_pic_record_exit)
            ?.setOnClickListener(plugin)
        // A click on this image only records an analytics event and performs no other action.
        rootView?.findViewById<AppCompatImageView>(R.id.play_prelist_img)?.setOnClickListener{
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        tasks["PicRecordToolBar"] = AutoHideTimer(4000, object : AutoHideTimer.AutoHideListener {
            override fun onStart() {
            }
            // Hides the enclosing ConstraintLayout when the timer fires
            override fun onFinish() {
                // Checks the grandparent, not the direct parent; if it is not a ConstraintLayout,
                // nothing is hidden.
                val parent = rootView?.parent?.parent
                if (parent is ConstraintLayout) {
                    parent.visibility = View.GONE
                }
            }
        })
    }

    override fun getHostView(): View {
        return rootView
    }

    fun setTip(content: String) {
        rootView?.findViewById<TextView>(R.id.play_prelist_tip)?.text = content
    }
}
