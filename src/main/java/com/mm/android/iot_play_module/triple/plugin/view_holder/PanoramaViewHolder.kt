/*
 * Builds the panorama control panel: a direction rudder, a vertical zoom seek bar with plus and
 * minus buttons, and a collection button. Button clicks go to the PlayView, while rudder moves and
 * seek bar changes go to listeners the owner sets. All these controls start disabled and are
 * switched on together by setRudderEnable. The collection button and zoom row are shown according
 * to a Bundle flag and the channel's capability, and postScrollLayout positions the scroll view
 * once layout is done.
 */
package com.mm.android.iot_play_module.triple.plugin.view_holder

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import com.iot.message_play.ui.Rudder
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.android.mobilecommon.widget.VerticalSeekBar
import com.mm.base.play_commponent.base.PlayView
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils

@SuppressLint("ClickableViewAccessibility")
class PanoramaViewHolder(plugin: PlayView, private val inflater: LayoutInflater, group: ViewGroup?):
    ConfigurableView() {
    override fun getHostView(): View = rootView
    val rootView: View =
        inflater.inflate(R.layout.triple_play_cloud_panorama_layout, group, false)
    /**
     * Property initializers run before init, so rudder must stay declared above it.
     */
    private val rudder: Rudder = rootView.findViewById(R.id.rudder)

    init {
        setRudderEnable(false)
        // Stops parents, the ScrollView included, from intercepting a drag that starts on the
        // rudder. Returning false leaves the event for the rudder itself to handle.
        rootView.findViewById<Rudder>(R.id.rudder)?.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        };
        // Consuming every touch keeps the user from scrolling this view by hand.
        rootView.findViewById<ScrollView>(R.id.view_scroll)?.setOnTouchListener { v, event ->
            true
        }

        rootView.findViewById<TextView>(R.id.panorama_collection_tv).setOnClickListener(plugin)
        rootView.findViewById<ImageButton>(R.id.zoom_add).setOnClickListener(plugin)
        rootView.findViewById<ImageButton>(R.id.zoom_reduce).setOnClickListener(plugin)

    }

    /**
     * A null channel leaves the bar unchanged. The zoom value is scaled by 100 and truncated, so
     * 0.355 gives progress 35.
     */
    private fun updateZoomSeekBar(mediaChannel: LCMediaChannel?) {
        mediaChannel?.let {
            val cameraZoom = PlayUtils.getChannelZoomFocus(it.did, it.channelNo)

            val seekBar = rootView.findViewById<VerticalSeekBar>(R.id.zoom_seek_bar)
            if (seekBar != null) {
                seekBar.progress = (cameraZoom* 100).toInt()
            }
        }
    }

    /**
     * When the channel is not monitor capable, the zoom row is hidden and the seek bar is not
     * refreshed.
     */
    private fun updateZoomVisibility(mediaChannel: LCMediaChannel?) {
        val monitorCapable = MediaPlayFuncSupportUtils.isMonitorCapable(mediaChannel)
        if (monitorCapable){
            rootView.findViewById<LinearLayout>(R.id.zoom_seek_bar_ll)?.visibility = View.VISIBLE
            updateZoomSeekBar(mediaChannel)
        }else{
            rootView.findViewById<LinearLayout>(R.id.zoom_seek_bar_ll)?.visibility = View.GONE
        }
    }

    fun setRudderEnable(enabled:Boolean) {
        rudder.setRudderEnabled(enabled)
        rootView.findViewById<VerticalSeekBar>(R.id.zoom_seek_bar).isEnabled = enabled
        rootView.findViewById<ImageButton>(R.id.zoom_add).isEnabled = enabled
        rootView.findViewById<ImageButton>(R.id.zoom_reduce).isEnabled = enabled
        rootView.findViewById<TextView>(R.id.panorama_collection_tv).isEnabled = enabled
    }

    fun setPanoramaViewVisibility(bundle: Bundle, mediaChannel: LCMediaChannel?) {
        // A missing COLLECTION_POINT_SUPPORT key reads as false, which hides the button.
        rootView.findViewById<TextView>(R.id.panorama_collection_tv)
            .setVisibility(if (bundle.getBoolean("COLLECTION_POINT_SUPPORT")) View.VISIBLE else View.GONE)
        updateZoomVisibility(mediaChannel)
    }

    fun setSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        rootView.findViewById<VerticalSeekBar>(R.id.zoom_seek_bar).setOnSeekBarChangeListener(listener)
    }

    fun updateDirectionMode(mediaChannel: LCMediaChannel) {
        // Uses four-way mode when the functions config supports four-direction PTZ, otherwise
        // eight-way.
        rudder.setDirectionMode(if (MediaPlayFuncSupportUtils.supportsFourPTZ(mediaChannel.functionsConfig)) "MODE_FOUR" else "MODE_EIGHT")
    }

    fun postScrollLayout() {
        // Posted so that measured heights are known after layout. Example with root 600px, rudder
        // 400px and 40.5dp = 81px: 200px remain, which is over 81, so the top margin is (200-81)/2
        // = 59.5, stored as 59, and the other margins are set to 0. Nothing changes when the
        // remainder does not exceed the threshold.
        rootView.post(Runnable {
            rootView.apply {
                val remainHeight = measuredHeight - findViewById<Rudder>(R.id.rudder).measuredHeight
                if (remainHeight > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.5f, context.resources.displayMetrics).toInt()) {
                    val scrollView = findViewById<ScrollView>(R.id.view_scroll)
                    val marginTop =
                        (remainHeight.toFloat() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.5f, context.resources.displayMetrics).toInt()) / 2
                    scrollView.layoutParams = (scrollView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        this.leftMargin = 0
                        this.topMargin = marginTop.toInt()
                        this.rightMargin = 0
                        this.bottomMargin = 0
                    }
                }
            }
        })
    }

    fun setRudderListener(listener: Rudder.RudderListener) {
        rudder.setRudderListener(listener)
    }

}
