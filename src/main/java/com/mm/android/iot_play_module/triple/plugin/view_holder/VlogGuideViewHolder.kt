/*
 * Shows and removes a full-screen vlog guide overlay on the activity's content view in the same
 * way as the album guide. Closing it while the fragment is still added stores
 * "had_open_vlog_model" as true in DataStore, and its acknowledge button sends clicks to the
 * PlayView.
 */
package com.mm.android.iot_play_module.triple.plugin.view_holder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.base.play_commponent.base.PlayView

class VlogGuideViewHolder(plugin: PlayView, private val fragment: Fragment) : ConfigurableView() {

    private val contentView by lazy { fragment.requireActivity().findViewById<ViewGroup>(android.R.id.content) }
    private val guideView: View = fragment.layoutInflater.inflate(
        R.layout.iot_play_module_function_vlog_gudie_view_layout,
        contentView, false)

    private var guideShowing = false
    override fun getHostView(): View = guideView

    init {
        guideView.findViewById<TextView?>(R.id.tv_guide_vlog_known)?.setOnClickListener(plugin)
    }

    fun hideGuide() {
        // Does nothing unless the overlay is showing and the fragment is still added, so repeated
        // or late calls neither write the flag nor touch the view tree.
        if(!fragment.isDetached && fragment.isAdded && guideShowing) {
            DataStore.getInstance(fragment.context).putBoolean("had_open_vlog_model",true)
            contentView.removeView(guideView)
            guideShowing = false
        }
    }

    fun isGuideShowing(): Boolean {
        return guideShowing
    }

    fun showGuide() {
        // Removing the overlay first stops a second showGuide from adding a view that already has
        // a parent, which addView rejects; -1 means MATCH_PARENT in both directions.
        contentView.removeView(guideView)
        contentView.addView(guideView, LinearLayout.LayoutParams(-1, -1))
        guideShowing = true
    }
}
