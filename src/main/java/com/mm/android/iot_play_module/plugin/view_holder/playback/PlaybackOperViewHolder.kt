/*
 * Inflates the vertical playback toolbar and sets it up for playback in init: play mode off,
 * definition and four-split hidden, speed shown at 1.0, and the plugin as its listener. The plugin
 * is used only during construction and is not kept. Callers reach the toolbar through the public
 * toolBar field, and isVisible is backed by a delegate built on the root view.
 */
package com.mm.android.iot_play_module.plugin.view_holder.playback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.plugin.playback.PlaybackPlugin
import com.mm.android.iot_play_module.ui.VerticalToolBar
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.common_view.delegate.visibilityDelegate

class PlaybackOperViewHolder(
    plugin: PlaybackPlugin,
    private val inflater: LayoutInflater,
    group: ViewGroup?,
) : ConfigurableView(){
    private val rootView: View = inflater.inflate(R.layout.iot_play_module_playback_oper_holder, group, false)

    private val visibleDelegate = rootView.visibilityDelegate(this, ::isVisible)
    var isVisible: Boolean by visibleDelegate

    val toolBar: VerticalToolBar = rootView.findViewById(R.id.vertical_tool_bar)


    init {
        toolBar.setPlayMode(false)
        toolBar.setDefinitionVisible(false)
        toolBar.setFourSplitVisible(false)
        toolBar.setPlaySpeed(1.0f)
        toolBar.setPlaySpeedVisible(true)
        toolBar.setToolBarListener(plugin)
    }

    override fun getHostView(): View {
        return rootView
    }

}
