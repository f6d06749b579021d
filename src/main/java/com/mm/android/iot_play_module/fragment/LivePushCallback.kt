/*
 * Reacts to a pushed closeCamera result for the fragment's current channel. A true result stops
 * the live stream and shows the camera-closed overlay; any other result hides the overlay and
 * restarts playback.
 */
package com.mm.android.iot_play_module.fragment

import com.mm.base.play_commponent.cache.RulesConfig
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils

internal class LivePushCallback(
    private val fragment: LCMediaCallLivePreviewFragment,
) : Function5<String, Int?, String, Any, String, Unit> {
    override fun invoke(did: String, channelNo: Int?, pid: String, result: Any, identity: String) {
        val channel = getMediaChannelFor(fragment)
        // Ignore other identities, pushes for a different did, pid or channel number, and pushes
        // that arrive when no channel is loaded.
        if (identity != "closeCamera" || channel == null || channel.pid != pid || channel.did != did || channel.channelNo != channelNo) {
            return
        }

        if (result == true) {
            getLivePluginFor(fragment).stopPlayAsync(false)
            getSingleLiveAdapterFor(fragment).showCameraClose(
                0,
                MediaPlayFuncSupportUtils.checkRulesFunction(getMediaChannelFor(fragment), RulesConfig.Function.configure),
                false,
            )
        } else {
            getSingleLiveAdapterFor(fragment).hideCameraClose(0)
            startPlayback(fragment)
        }
    }
}
