/*
 * Inflates a panel with two tab images (cloud and local) and a frame container that other views
 * are added to. Clicking a tab that is not yet selected updates both tabs' selection and forwards
 * the click to the listener passed in. selectCloudTab and selectLocalTab each select one tab and
 * deselect the other. The chosen tab's indicator shows only if that tab is visible when the method
 * runs. To keep the indicator in step with the titles, call setTitlesVisible before selecting a
 * tab.
 */
package com.iot.message_play.plugin.sub_plugin.sub_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.example.kotlinlib.base.FloatToolBarBase
import com.iot.message_play.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 功能描述：边走边看录像界面
 */
class RecordBusViewHolder2(
    plugin: View.OnClickListener,
    inflater: LayoutInflater,
    parent: ViewGroup?
) : FloatToolBarBase(), View.OnClickListener {

    private val rootView =
        inflater.inflate(R.layout.lc_message_play_corridor_play_record_bus_viewholder, parent, false)
    /**
     * Receives only tab clicks that changed the selection; the same view is passed through, so the
     * receiver can tell the tabs apart by id.
     */
    private val clickListener = plugin

    /**
     * Only the two title images get this holder as their click listener, so onClick handles just
     * those ids.
     */
    init {
        rootView.findViewById<ImageView>(R.id.tv_cloud_record_title).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.tv_local_record_title).setOnClickListener(this)
    }

    fun addBusView(view: View) {
        rootView.findViewById<FrameLayout>(R.id.playback_bus_containor).addView(view)
    }

    fun getRootView(): View {
        return rootView
    }

    fun selectCloudTab() {
        rootView.findViewById<ImageView>(R.id.tv_cloud_record_title).isSelected = true
        // The indicator is decided from the title's current visibility. A later call to
        // setTitlesVisible(false) does not hide an indicator that is already shown.
        rootView.findViewById<ImageView>(R.id.iv_cloud_selected).visibility =
            if (rootView.findViewById<ImageView>(R.id.tv_cloud_record_title).visibility == View.VISIBLE) View.VISIBLE else View.INVISIBLE
        rootView.findViewById<ImageView>(R.id.tv_local_record_title).isSelected = false
        rootView.findViewById<ImageView>(R.id.iv_local_selected).visibility = View.INVISIBLE
    }

    fun selectLocalTab() {
        rootView.findViewById<ImageView>(R.id.tv_cloud_record_title).isSelected = false
        rootView.findViewById<ImageView>(R.id.iv_cloud_selected).visibility = View.INVISIBLE
        rootView.findViewById<ImageView>(R.id.tv_local_record_title).isSelected = true
        rootView.findViewById<ImageView>(R.id.iv_local_selected).visibility =
            if (rootView.findViewById<ImageView>(R.id.tv_local_record_title).visibility == View.VISIBLE) View.VISIBLE else View.INVISIBLE
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A tap on the tab that is already selected is tracked but not forwarded, so the listener
        // sees no repeated selection.
        if (v?.isSelected == true) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // Any other id, or a null view, falls through to tracking only.
        when (v?.id) {
            R.id.tv_cloud_record_title -> {
                selectCloudTab()
                clickListener.onClick(v)
            }

            R.id.tv_local_record_title -> {
                selectLocalTab()
                clickListener.onClick(v)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * GONE removes both titles from layout. The indicators are not touched here.
     */
    fun setTitlesVisible(visible: Boolean) {
        rootView.findViewById<ImageView>(R.id.tv_cloud_record_title).visibility =
            if (visible) View.VISIBLE else View.GONE
        rootView.findViewById<ImageView>(R.id.tv_local_record_title).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

}
