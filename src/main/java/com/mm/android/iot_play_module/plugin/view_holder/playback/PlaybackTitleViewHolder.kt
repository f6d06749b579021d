/*
 * Inflates a common title bar for the playback page and sets it up in init: back and setting icons
 * with the playback title, share and play_module_common_title_aihuman as further right icons, the
 * bottom part hidden, start-aligned title, and the plugin as its click listener. setTitle later
 * replaces the text with a channel name. The plugin is used only during construction, and
 * isVisible is backed by a delegate built on the root view.
 */
package com.mm.android.iot_play_module.plugin.view_holder.playback

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.plugin.playback.PlaybackPlugin
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.common_view.delegate.visibilityDelegate

class PlaybackTitleViewHolder(
    plugin:PlaybackPlugin,
    private val inflater: LayoutInflater,
    group: ViewGroup?,
) : ConfigurableView(){
    private val rootView: View = inflater.inflate(R.layout.iot_play_module_playback_title_holder, group, false)

    val titleBar: CommonTitle = rootView.findViewById(R.id.common_title)

    private val visibleDelegate = rootView.visibilityDelegate(this, ::isVisible)
    var isVisible: Boolean by visibleDelegate

    override fun getHostView(): View {
        return rootView
    }

    /**
     * Runs after the field initializers above, since Kotlin runs initializers in declaration
     * order, so titleBar is already found when it is configured.
     */
    init {
        titleBar.initView(
            R.drawable.common_image_nav_back, R.drawable.play_module_common_title_setting_selector, R.string.p2p_play_back_title
        )
        titleBar.setIconRight2(R.drawable.play_module_common_title_share_selector)
        titleBar.setIconRight3(R.drawable.play_module_common_title_aihuman)
        titleBar.setVisibleBottom(View.GONE)
        titleBar.setTitleGravity(Gravity.START)
        titleBar.setOnTitleClickListener(plugin)
    }

    fun setTitle(channelName:String){
        titleBar.setTitleTextCenter(channelName)
    }
}
