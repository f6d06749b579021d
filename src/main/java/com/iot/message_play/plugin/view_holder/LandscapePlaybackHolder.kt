/*
 * Holds the landscape playback layout and stacks playback views, keyed by plugin name, in one
 * ConstraintLayout. showPlayback makes the view for one key visible and hides the rest.
 */
package com.iot.message_play.plugin.view_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.iot.message_play.R
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.base.play_commponent.base.PlayView

class LandscapePlaybackHolder(plugin: PlayView, inflater: LayoutInflater, parent: ViewGroup?) : ConfigurableView() {
    private val rootView = inflater.inflate(
        R.layout.lc_message_play_playback_module_land_viewholder,
        parent,
        false
    )

    override fun getHostView(): View {
        return rootView
    }

    fun addPlaybackView(view: View, plugin: String) {
        playbackViews[plugin] = view

        videoViewLayout.addView(view)
    }

    /**
     * Property initializers run in declaration order after rootView, so getHostView already
     * returns the inflated layout at this point.
     */
    private val videoViewLayout =
        getHostView().findViewById<ConstraintLayout>(R.id.video_view_layout)
    private val playbackViews: HashMap<String, View> = HashMap()

    override fun dismissAll() {
        super.dismissAll()
    }
    fun getVideoViewLayout(): ConstraintLayout {
        return videoViewLayout
    }

    /**
     * A type that matches no key hides every registered view.
     */
    fun showPlayback(playbackType: String) {
        playbackViews.forEach { (type, view) ->
            if (type == playbackType) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }
}
