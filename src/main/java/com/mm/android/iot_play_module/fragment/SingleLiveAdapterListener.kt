/*
 * Maps ControlCallback events to actions on the call preview fragment. B and R both start the
 * answer flow and differ only in the boolean they pass; C opens the current device's help page; P
 * and Q restart playback when it is idle; A and D do nothing.
 */
package com.mm.android.iot_play_module.fragment

import android.os.Bundle
import android.text.TextUtils
import com.lc.device.manager.BasicInfoCacheManager
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.utils.ControlCallback
import com.mm.android.unifiedapimodule.ProviderRouter

class SingleLiveAdapterListener(
    private val fragment: LCMediaCallLivePreviewFragment,
) : ControlCallback {

    override fun onControlA(i: Int) {
        // No-op.
    }

    override fun onControlB(i: Int) {
        callLaunchAnswerFlow(fragment, i, true)
    }

    override fun onControlC(i: Int) {
        // Returns silently if the fragment has no activity or no channel is loaded.
        val activity = fragment.activity ?: return
        val mediaChannel = getMediaChannelFor(fragment) ?: return
        val params = Bundle()
        val deviceHelp = BasicInfoCacheManager.getBasicDevice(mediaChannel.pid, mediaChannel.did)
        var helpUrl = deviceHelp?.helpDoc ?: ""
        // The language suffix is appended only when a help URL exists, so an empty URL is passed
        // on unchanged.
        if (!TextUtils.isEmpty(helpUrl)) {
            helpUrl += "&lan=" + ProviderRouter.getAppProvider().languageCode
        }
        params.putString("url", helpUrl)
        params.putString("title", activity.getString(R.string.mobile_common_bec_device_offline))
        params.putString("DEVICE_SNCODE", mediaChannel.did)
        params.putString("CHANNEL_INDEX", mediaChannel.channelNo.toString())
        ProviderRouter.getActivityNavigationApi().openContext(activity, params)
    }

    override fun onControlD(i: Int) {
        // No-op.
    }

    override fun onControlP(i: Int) {
        val playbackState = getLivePluginFor(fragment).getPlayState()
        // Restarts only from states other than PLAYING or LOADING, so a repeated tap never
        // restarts a stream that is running or starting.
        if (playbackState != "PLAYING" && playbackState != "LOADING") {
            startPlayback(fragment)
        }
    }

    override fun onControlQ(i: Int) {
        val playbackState = getLivePluginFor(fragment).getPlayState()
        if (playbackState != "PLAYING" && playbackState != "LOADING") {
            startPlayback(fragment)
        }
    }

    override fun onControlR(i: Int) {
        callLaunchAnswerFlow(fragment, i, false)
    }
}
