/*
 * Inflates the playback view, exposes its video container to the player and sizes that container
 * by orientation: full size in landscape, full width with a 16:9 height otherwise. It registers an
 * auto-hide timer under a key in the inherited tasks map and restarts it on each configuration
 * change that is not landscape. It also routes the comment popup's action text and cancel icon to
 * the PlayView and lets callers fill in or hide that popup.
 */
package com.mm.android.iot_play_module.plugin.view_holder.playback

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.base.play_commponent.base.PlayView
import com.mm.common_view.delegate.visibilityDelegate

class PlaybackViewHolder(
    plugin: PlayView, private val inflater: LayoutInflater,
    container: ViewGroup?
) : ConfigurableView() {

    private val rootView: View =
        inflater.inflate(R.layout.iot_play_module_playback_viewholder, container, false)

    private val videoContainer = rootView.findViewById<ViewGroup>(R.id.video_view)

    /**
     * Reads and writes are delegated to rootView through visibilityDelegate, so
     * setVisible acts on the root view rather than on a stored field.
     */
    private var shown: Boolean by rootView.visibilityDelegate(this, ::shown)

    init {
        // Runs before the next line registers the timer, so this first call sizes the container
        // without finding the timer this class adds.
        onConfigurationChanged(inflater.context.resources.configuration)
        // Both listener callbacks are empty, so this class does nothing when the timer starts or
        // finishes.
        tasks["RefreshFloatToolBar"] = AutoHideTimer(3000, RefreshToolBarListener())
        rootView.findViewById<TextView>(R.id.pop_comment_part2).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.pop_cancel).setOnClickListener(plugin)
    }

    override fun getHostView(): View {
        return rootView
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // A null config falls into else and is handled as portrait.
        when (newConfig?.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                videoContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                videoContainer.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            else -> {
                // Stop then start restarts the timer on each configuration change that is not
                // landscape.
                tasks["RefreshFloatToolBar"]?.run {
                    stop()
                }
                tasks["RefreshFloatToolBar"]?.run {
                    start()
                }
                val screenWidth =
                    inflater.context.resources.displayMetrics.widthPixels
                var params = videoContainer.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Height is 9/16 of the screen width: 1080 px wide gives 607 px.
                params.height = (screenWidth * 0.5625).toInt()
                videoContainer.layoutParams = params
            }
        }
    }

    fun getVideoContainer(): ViewGroup {
        return videoContainer
    }

    class RefreshToolBarListener : AutoHideTimer.AutoHideListener {
        override fun onStart() {

        }

        override fun onFinish() {

        }
    }

    companion object

    fun setFirstCommentText(text: String) {
        rootView.findViewById<TextView>(R.id.pop_comment_part1).text = text
    }

    fun setCommentLayoutVisible(visible: Boolean) {
        rootView.findViewById<View>(R.id.pop_comment_layout).run {
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * A null part1 or part2 keeps the text already shown; the Ints go to TextView.setText as
     * string resource ids.
     */
    fun updateCommentView(
        visible: Boolean,
        part1: Int?,
        part2: Int?,
        showCancel: Boolean
    ) {
        rootView.findViewById<View>(R.id.pop_comment_layout).run {
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
        part1?.let {
            rootView.findViewById<TextView>(R.id.pop_comment_part1).setText(it)
        }
        part2?.let {
            rootView.findViewById<TextView>(R.id.pop_comment_part2).setText(it)
        }
        rootView.findViewById<ImageView>(R.id.pop_cancel).run {
            this.visibility = when (showCancel) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    /**
     * Writing shown goes through visibilityDelegate to rootView, not to a stored field.
     */
    fun setVisible(visible: Boolean) {
        shown = visible
    }
}
