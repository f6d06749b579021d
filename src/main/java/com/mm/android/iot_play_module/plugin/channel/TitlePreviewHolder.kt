/*
 * Inflates the live-preview title bar with a back icon, a settings icon and two more right-hand
 * icons, one of which is share. It places the title at the start and hands every title click to
 * the LivePreviewPlugin. The public setters change the channel name shown and switch visibility
 * through a property delegated to `rootView`.
 */
package com.mm.android.iot_play_module.plugin.channel

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.plugin.live.LivePreviewPlugin
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.common_view.delegate.provideDelegate

class TitlePreviewHolder(plugin: LivePreviewPlugin, inflater: LayoutInflater, group: ViewGroup?) : ConfigurableView() {

    override val rootView: View = inflater.inflate(R.layout.iot_play_module_live_title_holder, group, false)
    private var isVisible: Boolean by rootView

    val titleBar: CommonTitle = rootView.findViewById(R.id.common_title)
    private val inflater: LayoutInflater = inflater

    init {
        // The title text given here is a placeholder, and `setChannelName` replaces it once the
        // channel is known.
        titleBar.initView(
            R.drawable.common_image_nav_back,
            R.drawable.play_module_common_title_setting_selector,
            R.string.play_module_media_play_live_preview_title
        )
        titleBar.setIconRight2(R.drawable.play_module_common_title_share_selector)
        titleBar.setIconRight3(R.drawable.play_module_common_title_aihuman)
        // The bottom part of the common title is hidden, so no divider shows under the bar.
        titleBar.setVisibleBottom(View.GONE)
        titleBar.setTitleGravity(Gravity.START)
        titleBar.setOnTitleClickListener(plugin)
    }

    fun setChannelName(channelName: String) {
        titleBar.setTitleCenter(channelName)
    }

    fun setTitleVisible(isVisible: Boolean) {
        this.isVisible = isVisible
    }
}
