package com.mm.android.iot_play_module.plugin.live

import com.mm.android.iot_play_module.plugin.controller.LivePlayController
import com.mm.android.mobilecommon.entity.device.DHDevice
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils

/**
 * Listener for UI state updates of the toolbar based on the currently selected channel.
 */
internal class ToolBarStateListener(private val plugin: LivePreviewPlugin) : LivePlayController.ChannelListener {
    override fun onChannelChanged(windowId: Int) {
        // Events for windows other than the selected one are ignored, so the toolbar always
        // reflects only the current window.
        if (windowId == plugin.mulLivePlugin.currentWinId()) {
            val channel = plugin.livePlayController.getChannel(windowId)
            if (channel != null) {
                val canControlPtz = MediaPlayFuncSupportUtils.canControlPTZ(channel)
                
                plugin.toolBarLayout?.ptzView?.let { it.isEnabled = canControlPtz }

                val isOnline = channel.isChannelOnline
                val isCloseCamera = channel.isCloseCamera
                val isWhiteLightSupport = MediaPlayFuncSupportUtils.checkDeviceFunction(channel, DHDevice.Function.videoMonitor)
                val isOnline12 = channel.isDevStateOneOrTwo

                // White light and siren are enabled only when the channel is online, the
                // camera is not closed, videoMonitor is supported and isDevStateOneOrTwo is false.
                val showWorS = isOnline && !isCloseCamera && isWhiteLightSupport && !isOnline12

                plugin.horizontalPanel?.whiteLightImage?.isEnabled = showWorS
                plugin.horizontalPanel?.sirenImage?.isEnabled = showWorS
                plugin.toolBarLayout?.whiteLightView?.let { it.isEnabled = showWorS }
                plugin.toolBarLayout?.sirenView?.let { it.isEnabled = showWorS }
            }
        }
    }
}
