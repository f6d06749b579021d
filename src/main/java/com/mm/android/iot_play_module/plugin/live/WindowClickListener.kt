/*
 * Acts only on onPlayFailed. It selects the failed window, then resets the player state in
 * landscape or shows the bottom popup otherwise. Stop and retry callbacks are ignored.
 */
package com.mm.android.iot_play_module.plugin.live

import com.mm.android.iot_play_module.plugin.controller.LivePlayController
import com.mm.android.mobilecommon.utils.LogUtils

/**
 * Listener for when a user clicks on an empty window in the grid.
 */
internal class WindowClickListener(
    private val plugin: LivePreviewPlugin
) : LivePlayController.PlayCallback {
    override fun onPlayStopped() {}
    override fun onPlayRetry(winID: Int) {}
    override fun onPlayFailed(winID: Int) {
        LogUtils.info("LivePreviewPlugin", "addChannelClick winID:$winID ")
        plugin.mulLivePlugin.selectWindow(winID)
        if (plugin.isLandscape()) {
            plugin.resetPlayerState()
        } else {
            plugin.showBottomPopup()
        }
    }
}
