/*
 * Holds the portrait video playback layout. It has a title bar with back, share and settings
 * buttons whose clicks go to the PlayView, and a video area that holds playback views keyed by
 * plugin name. On construction and on each configuration change, the video_view frame is sized to
 * fill the screen in landscape, with the title bar hidden. In portrait it takes the screen width
 * and 0.5625 of that width as its height. Added playback views take video_view's layout params,
 * and showPlayback shows one type and hides the others.
 */
package com.iot.message_play.plugin.view_holder

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.iot.message_play.R
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.base.play_commponent.base.PlayView

class VideoPlaybackHolder(
    plugin: PlayView,
    private val inflater: LayoutInflater,
    parent: ViewGroup?,
) : ConfigurableView() {
    companion object

    private val rootView = inflater.inflate(
        R.layout.lc_message_play_playback_module_video_viewholder,
        parent,
        false
    )

    private val videoViewLayout =
        getHostView().findViewById<RelativeLayout>(R.id.video_view_layout)
    private val playbackViews: HashMap<String, View> = HashMap()
    private val videoView = getHostView().findViewById<FrameLayout>(R.id.video_view)
    private val titleLayout =
        getHostView().findViewById<ConstraintLayout>(R.id.portait_live_title_layout)


    override fun getHostView(): View {
        return rootView
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        newConfig?.let {
            val videoView = getHostView().findViewById<FrameLayout>(R.id.video_view)
            val lp = videoView.layoutParams

            if (it.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT

                titleLayout.visibility = View.GONE

            } else {
                // This value is the screen width in pixels, not a density. A width of 1080 pixels
                // gives a video frame of 1080 by 607.
                val density = inflater.context.resources.displayMetrics.widthPixels

                lp.width = density
                lp.height = (density * 0.5625f).toInt()

                titleLayout.visibility = View.VISIBLE
            }

            getHostView().findViewById<FrameLayout>(R.id.video_view).layoutParams = lp
        }
    }

    fun addPlaybackView(view: View, plugin: String) {
        playbackViews[plugin] = view

        // Using video_view's layout params gives each playback view the frame size that
        // onConfigurationChanged set.
        videoViewLayout.addView(view, getHostView().findViewById<FrameLayout>(R.id.video_view).layoutParams)
    }

    fun getVideoView(): FrameLayout {
        return videoView
    }


    fun getVideoViewLayout(): RelativeLayout {
        return videoViewLayout
    }


    /**
     * This block comes after the property initializers, so rootView and titleLayout exist before
     * onConfigurationChanged runs. Moving it higher would touch them before they are set.
     */
    init {
        onConfigurationChanged(inflater.context.resources.configuration)

        // The PlayView receives the clicks of all three title buttons.
        getHostView().findViewById<ImageView>(R.id.iv_device_share).setOnClickListener(plugin)
        getHostView().findViewById<ImageView>(R.id.iv_back).setOnClickListener(plugin)
        getHostView().findViewById<ImageView>(R.id.iv_device_settings).setOnClickListener(plugin)

    }

    fun setShareEnabled(enabled: Boolean) {
        getHostView().findViewById<ImageView>(R.id.iv_device_share).isEnabled = enabled
    }

    fun setTitle(title: String?) {
        getHostView().findViewById<TextView>(R.id.tv_live_title).text = title
    }


    /**
     * A type with no registered view leaves every playback view hidden.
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
