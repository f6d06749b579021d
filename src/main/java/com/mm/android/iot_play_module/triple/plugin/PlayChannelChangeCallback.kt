/*
 * Re-evaluates the PTZ and rudder controls when the play controller reports a window selection.
 * The controls are updated only when the reported position equals the live plugin's current
 * window, and they are computed from that window's channel.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.mm.android.iot_play_module.triple.plugin.controller.LivePlayController
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils

class PlayChannelChangeCallback(
    private val plugin: LivePreviewPlugin,
) : LivePlayController.WindowSelectListener{

    override fun onWindowSelected(lastSelectedPos: Int) {
        if (lastSelectedPos == plugin.livePlugin.getCurrentWindow()) {
            val newChannel = plugin.playController.getChannel(lastSelectedPos)
            // PTZ is enabled when the channel supports PTZ or monitoring, and its camera is not
            // closed. A null isCloseCamera counts as open.
            LivePreviewPlugin.getPreviewHolder(plugin)?.setPtzEnabled((MediaPlayFuncSupportUtils
                .isPtzSupported(newChannel) || MediaPlayFuncSupportUtils.isMonitorCapable(newChannel)) &&
                    (newChannel?.isCloseCamera != true))
            LivePreviewPlugin.getTalkHolder(plugin)?.setRudderEnable(
                newChannel?.isCloseCamera != true &&
                        newChannel?.isChannelOnline != true &&
                        MediaPlayFuncSupportUtils.isPtzSupported(newChannel))
        }
    }
}
